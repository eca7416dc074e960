package o

import o.JobHandle as Job

/**
 * Job node that forwards the completion of its job to [handler].
 */
internal class InvokeOnCompletion(
    job: Job,
    private val handler: (Throwable?) -> Unit
) : JobNode<Job>(job) {

    /**
     * Called when the associated job completes.
     *
     * Delegates the completion cause to the registered [handler].
     *
     * @param throwable The completion cause, if any.
     */
    override fun invoke(throwable: Throwable?) {
        // Any exception thrown by the handler goes back to whoever is completing the job.
        handler.invoke(throwable)
    }

    /**
     * Represents the handler inside completion callbacks.
     *
     * @return String representation of this node including class name and hex address.
     */
    override fun toString(): String =
        "InvokeOnCompletion[${getClassSimpleName(this)}@${getHexAddress(this)}]"
}
