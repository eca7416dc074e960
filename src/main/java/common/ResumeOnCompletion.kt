package common

import kotlin.coroutines.Continuation

// Resumes the waiting continuation once the job completes.
private class ResumeOnCompletion(
    job: JobHandle,
    private val continuation: Continuation<Unit>
) : CompletionNode<JobHandle>(job) {

    /**
     * The cause is ignored, so the waiter resumes normally even when the job failed or was
     * cancelled.
     */
    override fun invoke(cause: Throwable?) {
        continuation.resumeWith(Result.success(Unit))
    }

    override fun toString(): String = "ResumeOnCompletion[$continuation]"
}
