package app

/**
 * Without a mode, the synchronized implementation is used.
 */
fun <T> lazyValue(initializer: () -> T): LazyValue<T> = SynchronizedLazy(initializer)

/**
 * Each LazyThreadSafetyMode maps to exactly one implementation, and the when covers every mode.
 */
fun <T> lazyValue(mode: LazyThreadSafetyMode, initializer: () -> T): LazyValue<T> =
    when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazy(initializer)
        LazyThreadSafetyMode.NONE -> UnsafeLazy(initializer)
    }
