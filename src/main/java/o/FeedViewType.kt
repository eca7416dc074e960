/*
 * Feed item kinds, each paired with a fixed integer code.
 */
package o

enum class FeedViewType(private val value: Int) {
    POST(1),

    LOADING(2),

    TRENDING_PLACEHOLDER(3)
    ;

    fun getValue(): Int = value
}
