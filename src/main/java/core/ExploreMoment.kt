/*
 * Pairs a moment id with its media list and user, and picks a display URL from the first media
 * item only. The url getter prefers the thumbnail, then the full image; if the resolved value
 * still starts with a slash it falls back to a preview or source URL chosen by media type.
 * Equality and hashing cover id, media and user.
 */
package core

class ExploreMoment (

    val id: Long,

    val media: List<Media>,

    var user: User
): ExploreItem {
    val url: String?
        get() {
            // An empty media list yields a null URL instead of throwing.
            val image = media.firstOrNull() ?: return null
            // An empty thumbnailUrl makes ifEmpty substitute imageUrl before resolving.
            val url = image.thumbnailUrl.ifEmpty { image.imageUrl }.resolveUrl()
            if (url.startsWith("/")) {
                return fallbackUrl
            }
            return url
        }

    private val fallbackUrl: String?
        get() {
            val image = media.firstOrNull() ?: return null
            // A video with a preview uses previewUrl, while a video without one and any other type
            // use sourceUrl.
            return when (image.type) {
                "video" -> {
                    if (image.hasPreview()) {
                        image.previewUrl
                    } else {
                        image.sourceUrl
                    }
                }
                else -> image.sourceUrl
            }.resolveUrl()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreMoment) return false

        other as ExploreMoment

        if (id != other.id) return false
        if (media != other.media) return false
        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + media.hashCode()
        result = 31 * result + user.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExploreMoment(id=$id, media=$media, user=$user)"
    }
}
