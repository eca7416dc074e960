package app

/**
 * Computes the value on first access with no locking; for use from one thread.
 */
internal class UnsafeLazy<out T>(initializer: () -> T) : LazyValue<T> {
    private val delegate = lazy(LazyThreadSafetyMode.NONE, initializer)

    override val value: T get() = delegate.value

    override fun isInitialized(): Boolean = delegate.isInitialized()
}
