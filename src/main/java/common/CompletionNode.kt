package common

/** The coroutines' Job copy (o.JobHandle) and job node (o.JobNode) under the names the common copies use. */
typealias JobHandle = o.JobHandle

typealias CompletionNode<J> = o.JobNode<J>

/**
 * A job node that is asked whether it takes over a cancellation of its job (the coroutines'
 * childCancelled); completion itself does nothing for it.
 */
abstract class CancellationNode(job: JobHandle) : CompletionNode<JobHandle>(job) {
    abstract fun handleCancellation(cause: Throwable?): Boolean

    override fun invoke(cause: Throwable?) {}
}
