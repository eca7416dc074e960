/*
 * Overrides ClientTransaction to turn the incoming state into a result and resume the delegate
 * with it. The resume sits between a pair of removeSoundAndVibration calls on the delegate's
 * context.
 */
package o

internal class UndispatchedContinuation<T>(
    context: clearVertical,
    continuation: clearHorizontal<T>
) : setHintContentIntentLaunchesActivity<T>(context, continuation) {
    override fun ClientTransaction(state: Any?) {
        val delegate = value
        val result = addAction.ClientTransaction(state, delegate)
        val context = delegate.context
        val undispatchedCompletion = removeSoundAndVibration.TargetApi(context, null)
        // try/finally makes the closing call run with the value from TargetApi even when
        // resumeWith throws.
        try {
            delegate.resumeWith(result)
        } finally {
            removeSoundAndVibration.SuppressLint(context, undispatchedCompletion)
        }
    }
}
