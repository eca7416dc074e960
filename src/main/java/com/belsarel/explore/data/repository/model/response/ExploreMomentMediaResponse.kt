/*
 * Holds one moment media item: its type, tags, pixel width and height, and several URL strings.
 */
package com.belsarel.explore.data.repository.model.response

/**
 * Every property is a nullable var with a default, so readers must still handle null values.
 */
data class ExploreMomentMediaResponse (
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
