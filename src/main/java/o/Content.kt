/*
 * Closed set of content variants: an image resource id, a remote image with a link, or text with a
 * title, an image and a link.
 */
package o

sealed class Content {
    data class ImageResource(
        val resId: Int
    ) : Content()


    data class Image(
        val id: String,
        val imageUrl: String,
        val linkUrl: String
    ) : Content()

    data class Text(
        val id: String,
        val title: String,
        val body: String,
        val imageUrl: String,
        val linkUrl: String
    ) : Content()
}
