package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Coroutine that is created inactive; its block only starts running once the coroutine is started.
 */
internal class BundleConversation(
    parentContext: CoroutineContext,
    block: suspend LaunchScope.() -> Unit
) : LaunchedCoroutine(parentContext, false) {

    /**
     * Created unintercepted and without running, and the coroutine itself is both the receiver and
     * the completion.
     */
    private val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    /**
     * The block starts only here, in a cancellable way, so a coroutine cancelled before start
     * never runs its body.
     */
    override fun onStart() {
        continuation.startCancellable(this)
    }
}
