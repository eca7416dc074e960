/*
 * Shortens dash-separated pair names, e.g. "ab-cdefghij-xy" becomes "abcdefgh-xy".
 */
package o

fun String.formatPairName(): String {
    val parts = split("-")
    return parts.first() + parts[1].take(6) + "-" + parts.last();
}

object PairNameFormatter {
    fun format(name: String): String = name.formatPairName()
}
