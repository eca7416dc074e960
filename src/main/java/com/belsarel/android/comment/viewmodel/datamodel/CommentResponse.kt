/*
 * Moshi model for a comment reply that maps snake_case JSON keys onto camelCase properties around
 * one Comment.
 */
package com.belsarel.android.comment.viewmodel.datamodel

import com.squareup.moshi.Json
import com.belsarel.core_lib.model.Comment

data class CommentResponse(

    @Json(name = "msg")
    val msg: String,

    @Json(name = "status")
    val status: Boolean,

    @Json(name = "status_code")
    val statusCode: String,

    @Json(name = "temp_id")
    val tempId: Int,

    @Json(name = "has_morepages")
    var hasMorePages: Boolean,

    @Json(name = "data")
    val data: Comment
)
