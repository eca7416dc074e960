package util

/**
 * A name from the API as it is shown: trimmed, each word starting with a capital
 * ("food  and drinks " gives "Food And Drinks").
 */
fun String.formatName(): String =
    trim().split(Regex("\\s+")).joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }

/**
 * A url from the API as it is loaded: trimmed, with spaces escaped and https:// put in front of a
 * bare host.
 */
fun String.formatUrl(): String {
    val url = trim().replace(" ", "%20")
    return if (url.isEmpty() || url.contains("://")) url else "https://$url"
}
