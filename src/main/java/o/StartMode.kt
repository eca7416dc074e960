package o

import kotlin.coroutines.Continuation

/**
 * Strategies for starting a block together with its completion.
 */
enum class StartMode {
    /**
     * Each started mode hands the block to its own start function with the same completion.
     */
    DEFAULT,

    LAZY,

    ATOMIC,

    UNDISPATCHED;

    /**
     * Returns `true` only for [LAZY].
     */
    public val isLazy: Boolean get() = this == LAZY

    /**
     * Starts [block] with [completion] according to this mode; [LAZY] starts nothing.
     */
    public operator fun <T> invoke(block: (Continuation<T>) -> Any?, completion: Continuation<T>) =
        when (this) {
            DEFAULT -> block.startCancellable(completion)
            ATOMIC -> block.startAtomically(completion)
            UNDISPATCHED -> block.startUndispatched(completion)
            // LAZY returns Unit without touching the block or completion, so the caller must start
            // it later.
            LAZY -> Unit // not started here
        }

    /**
     * Starts [block] with [receiver] and [completion] according to this mode; [LAZY] starts nothing.
     */
    public operator fun <R, T> invoke(
        block: (R, Continuation<T>) -> Any?,
        receiver: R,
        completion: Continuation<T>
    ) =
        when (this) {
            DEFAULT -> block.startCancellable(receiver, completion)
            ATOMIC -> block.startAtomically(receiver, completion)
            UNDISPATCHED -> block.startUndispatched(receiver, completion)
            LAZY -> Unit // not started here
        }
}
