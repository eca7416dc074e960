package o

/**
 * The coroutines' JobNode: a completion handler bound to the job it is installed on
 * (o.InvokeOnCompletion; common.CompletionNode is this class under another name).
 */
abstract class JobNode<out J>(@JvmField val job: J) : (Throwable?) -> Unit

/** The class name and identity hash that the coroutines' debug strings print. */
internal fun getClassSimpleName(any: Any): String = any.javaClass.simpleName

internal fun getHexAddress(any: Any): String = Integer.toHexString(System.identityHashCode(any))
