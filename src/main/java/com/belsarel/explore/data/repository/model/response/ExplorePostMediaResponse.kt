/*
 * Models one media item of an explore post, with its size, tags and image, clip and stream links.
 */
package com.belsarel.explore.data.repository.model.response

data class ExplorePostMediaResponse(
    var id: Long? = 0,
    var type: String? = "",
    var tags: String? = "",
    var width: Int? = 0,
    var height: Int? = 0,
    var url: String? = "/",
    var thumbnail: String? = "",
    var videoClipUrl: String? = "/",
    var isStreaming: Boolean? = false,
    var streamingUrl: String? = "/",
    var videoThumbnailUrl: String? = "/"
)
