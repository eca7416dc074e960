/*
 * Holds one media item of a live entry, exposing the fields ExploreLive reads to choose a cover
 * URL.
 */
package o

/**
 * Every field has a default, so a sparse item reads as type "image", path "/" and empty URLs.
 */
data class ExploreLiveMedia(
    private val id: Long = 0,
    private val type: String = "image",
    private val tags: String = "[]",
    private val width: Int = 0,
    private val height: Int = 0,
    private val path: String = "/",
    private val thumbnail: String = "",
    private val videoClipUrl: String = "",
    private val isStreaming: Boolean = false,
    private val streamingUrl: String = "",
    private val videoThumbnailUrl: String = ""
) {

    fun type() = type

    fun path() = path
    fun videoClipUrl() = videoClipUrl
    fun isStreaming() = isStreaming
    fun streamingUrl() = streamingUrl
    fun videoThumbnailUrl() = videoThumbnailUrl

    companion object
}
