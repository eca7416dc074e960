package o

/**
 * A collector that discards every value it is given.
 */
object ContentAction : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
