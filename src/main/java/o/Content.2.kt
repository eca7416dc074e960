package o

/**
 * Sealed, so a `when` over Content can be exhaustive without an else branch; adding a subtype
 * breaks such checks until handled.
 */
sealed class Content {
    data class ImageResource(
        val resId: Int
    ) : Content()

    data class Image(
        val imageUrl: String,
        val linkUrl: String
    ) : Content()

    data class Text(
        val title: String,
        val body: String,
        val imageUrl: String,
        val linkUrl: String
    ) : Content()
}
