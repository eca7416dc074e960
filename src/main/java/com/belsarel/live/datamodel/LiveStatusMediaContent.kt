/*
 * Describes one media item of a stream: its size, thumbnail, type and URL.
 */
package com.belsarel.live.datamodel

data class LiveStatusMediaContent(
    val height: Int?,
    val thumbnail: String?,
    val type: String?,
    val url: String?,
    val width: Int?
)
