package util

/**
 * Media paths as the app loads them (the same rule as UrlUtils.normalizeUrl and normalizeUrlSlashes).
 */
object PathUtils {
    /** Null or blank gives "/"; repeated slashes collapse (not the scheme's "//"), and http becomes https. */
    fun normalize(path: String?): String {
        val trimmed = (path ?: "/").trim().ifEmpty { "/" }
        return trimmed.replace("(?<!(http:|https:))[//]+".toRegex(), "/").replace("http://", "https://")
    }
}
