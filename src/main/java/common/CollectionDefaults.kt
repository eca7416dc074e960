package common

/**
 * Default values for collection fields of the data classes.
 */
object CollectionDefaults {

    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()
}
