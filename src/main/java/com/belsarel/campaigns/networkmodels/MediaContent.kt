/*
 * Describes one media item's size, type and links; with no defaults, every field must be passed,
 * even if null.
 */
package com.belsarel.campaigns.networkmodels

data class MediaContent(
    val height: Int?,
    val id: Long?,
    val isStreaming: Boolean?,
    val streamingUrl: String?,
    val tags: String?,
    val thumbnail: String?,
    val type: String?,
    val url: String?,
    val videoClipUrl: String?,
    val videoThumbnailUrl: String?,
    val width: Int?
)
