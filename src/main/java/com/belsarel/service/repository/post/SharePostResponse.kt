/*
 * Models a share-post reply; Moshi maps its JSON "data" field into post.
 */
package com.belsarel.service.repository.post

import com.squareup.moshi.Json
import com.belsarel.core_lib.service.repository.post.PostFeed

/**
 * Only post has no default value, so every constructor call must pass it.
 */
data class SharePostResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePages: Boolean? = false,
    @Json(name = "data") var post: PostFeed?,
    var count: Int? = 0
)
