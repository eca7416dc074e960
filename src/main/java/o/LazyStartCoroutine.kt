/*
 * Builds an unintercepted continuation of block when constructed, but runs it only when onStart is
 * called.
 */
package o

import kotlin.coroutines.CoroutineContext

private class LazyStartCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend CoroutineContextOwner.() -> T,
) : DeferredJob<T>(parentContext, false) {

    private val continuation = CoroutineCreation.createUnintercepted(block, this, this)

    override fun onStart() {
        CancellableStart.start(continuation, this)
    }
}
