/*
 * Cancellation node that declines every cancellation by returning false.
 */
package common

private class NonCancellableNode(job: JobHandle): CancellationNode(job) {

    override fun handleCancellation(cause: Throwable?): Boolean = false
}
