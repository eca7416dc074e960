/*
 * Combines a job with a resumable callback: its context is the parent context plus itself, and
 * resumeWith hands the converted result to tryComplete. Finished states go through
 * handleCompletion, which calls onFailed for a FailedState and onSucceeded otherwise, and
 * exceptions raised during completion are passed with the context to
 * ExceptionHandling.handleUncaught. start attaches the parent job before invoking the block, so
 * the parent link exists before any work runs.
 */
package o

abstract class CoroutineBase<in T>(
    @JvmField protected val parentContext: ExecutionContext,
    active: Boolean
) : JobBase(active), Resumable<T>, ContextScope {
    public final override val context: ExecutionContext = parentContext.plus(this)
    public override val coroutineContext: ExecutionContext get() = context

    public override val isActive: Boolean get() = super.isActive

    fun attachParentJob() {
        setParentJob(parentContext.get(JobHandle.Key))
    }

    protected open fun onResumed(state: Any?) { afterCompletion(state) }

    final override fun onStartInternal() = onStart()

    protected override fun cancellationMessage(): String = "${DebugStrings.simpleClassName(this)} was cancelled"

    @Suppress("UNCHECKED_CAST")
    protected final override fun handleCompletion(state: Any?) {
        if (state is FailedState) onFailed(state.cause, state.isHandled())
        else onSucceeded(state as T)
    }
    public final override fun resumeWith(result: Result<T>) {
        val state = tryComplete(result.toCompletionState())
        // While children are still pending, completion finishes later, so onResumed is skipped
        // here.
        if (state === JobStates.WAITING_FOR_CHILDREN) return
        onResumed(state)
    }
    protected open fun onStart() {}
    protected open fun onFailed(cause: Throwable, handled: Boolean) {}
    protected open fun onSucceeded(value: T) {}
    final override fun handleCompletionException(exception: Throwable) { ExceptionHandling.handleUncaught(context, exception) }
    override fun nameString() = ContextNames.nameOf(context)?.let { "\"$it\":${super.nameString()}" } ?: super.nameString()

    fun <R> start(start: StartMode, receiver: R, block: ReceiverBlock<R, Resumable<T>, Any?>) {
        attachParentJob()
        start.invoke(block, receiver, this)
    }
}
