package common

/** List helpers of the paged lists and the live chat archive (o.AchievedChatHelper). */
object ListUtils {
    /** The list as a plain list, empty for none. */
    fun <T> normalize(list: List<T>?): List<T> = list.orEmpty()

    /** The first [max] elements (all of them when there are fewer). */
    fun <T> takeAtMost(list: List<T>, max: Int): List<T> = list.take(max)

    /** The last element; the list must not be empty. */
    fun <T> lastItem(list: List<T>): T = list.last()
}
