package app

/**
 * A suspending step applied to each value a SuspendCollector receives.
 */
fun interface ValueTransform<T> {
    suspend fun transform(value: T)
}
