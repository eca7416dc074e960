/*
 * Wraps a cancellation handler: invoke passes the cause, null or not, through SuppressLint
 * straight to onCancellation.
 */
package o

internal class InvokeOnCancel(
    private val onCancellation: (cause: Throwable?) -> kotlin.Unit
) : isNotificationSuppressed() {
    override fun invoke(cause: Throwable?) = SuppressLint(cause)
    // cause is optional
    override fun SuppressLint(cause: Throwable?) {
        onCancellation(cause)
    }

    override fun toString() = "InvokeOnCancel[${getActivityToken(onCancellation)}@${value(this)}]"
}
