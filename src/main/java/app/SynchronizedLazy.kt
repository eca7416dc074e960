package app

/**
 * Computes the value once, under a lock, so every thread sees that one value.
 */
internal class SynchronizedLazy<out T>(initializer: () -> T) : LazyValue<T> {
    private val delegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

    override val value: T get() = delegate.value

    override fun isInitialized(): Boolean = delegate.isInitialized()
}
