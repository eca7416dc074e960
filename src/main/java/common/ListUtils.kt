package common

/** List helpers of the paged lists. */
object ListUtils {
    /** The list as a plain list, empty for none. */
    fun <T> normalize(list: List<T>?): List<T> = list.orEmpty()
}
