package app

import kotlin.LazyThreadSafetyMode as LazyMode

/**
 * Without a mode, the synchronized implementation is used.
 */
fun <T> lazyValue(initializer: () -> T): LazyValue<T> = SynchronizedLazy(initializer)

/**
 * Each LazyMode maps to exactly one implementation, and the when covers every mode.
 */
fun <T> lazyValue(mode: LazyMode, initializer: () -> T): LazyValue<T> =
    when (mode) {
        LazyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
        LazyMode.PUBLICATION -> SafePublicationLazy(initializer)
        LazyMode.NONE -> UnsafeLazy(initializer)
    }
