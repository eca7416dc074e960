package o

/** The empty list the list view models hand on when a page fails or has nothing. */
object ListDefaults {
    fun <T> empty(): List<T> = emptyList()
}
