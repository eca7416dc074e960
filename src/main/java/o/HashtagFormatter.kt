package o

/** A tapped hashtag as the hashtag page looks it up: no surrounding spaces, lower case. */
object HashtagFormatter {
    fun normalize(tag: String): String = tag.trim().lowercase()
}
