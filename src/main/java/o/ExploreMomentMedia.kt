/*
 * Holds one explore-moment media item in mutable fields, each with a default so the class can be
 * built with no arguments.
 */
package o

data class ExploreMomentMedia(
    var id: Long = 0L,
    var type: String = "image",
    var tags: String = "[]",
    var width: Int = 0,
    var height: Int = 0,
    var path: String = "/",
    var thumbnail: String = "",
    var videoClipUrl: String = "",
    var isStreaming: Boolean = false,
    var streamingUrl: String = "",
    var videoThumbnailUrl: String = ""
) {
    companion object
}
