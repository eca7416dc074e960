package o

/**
 * The coroutines' CancelHandler under the name o.InvokeOnCancel extends: a handler of a cancellation's cause, with the
 * debug names its toString shows (the class's simple name and the identity hash in hex).
 */
internal abstract class isNotificationSuppressed : (Throwable?) -> Unit {
    abstract fun SuppressLint(cause: Throwable?)

    protected fun getActivityToken(any: Any): String = any::class.java.simpleName

    protected fun value(any: Any): String = Integer.toHexString(System.identityHashCode(any))
}
