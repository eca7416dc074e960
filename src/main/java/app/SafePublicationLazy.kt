package app

/**
 * Threads may compute the value at once; the first one stored is the one every caller sees.
 */
internal class SafePublicationLazy<out T>(initializer: () -> T) : LazyValue<T> {
    private val delegate = lazy(LazyThreadSafetyMode.PUBLICATION, initializer)

    override val value: T get() = delegate.value

    override fun isInitialized(): Boolean = delegate.isInitialized()
}
