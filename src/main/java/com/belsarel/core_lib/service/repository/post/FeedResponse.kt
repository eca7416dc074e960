/*
 * Moshi-mapped feed reply carrying a status flag, a message and a nullable list of posts.
 */
package com.belsarel.core_lib.service.repository.post

import com.squareup.moshi.Json

data class FeedResponse(
        @Json(name = "status") var status: Boolean?,
        @Json(name = "message") var message: String?,
        @Json(name = "data") var data: List<PostFeed>?
)
