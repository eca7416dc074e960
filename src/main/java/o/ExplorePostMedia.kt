/*
 * Holds one explore post media item. Every field has a default, so it can be built with no
 * arguments, and the empty companion lets extensions be declared on the type.
 */
package o

data class ExplorePostMedia(
        val id: Long = 0,
        val type: String = "image",
        val tags: String = "[]",
        val width: Int = 0,
        val height: Int = 0,
        val path: String = "/",
        val thumbnail: String = "",
        val videoClipUrl: String = "",
        val isStreaming: Boolean = false,
        val streamingUrl: String = "",
        val videoThumbnailUrl: String = ""
) {
  companion object
}
