@file:OptIn(InternalCoroutinesApi::class)

package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/** kotlinx-coroutines' handleCoroutineException for the copies here: the context's exception handler, else the thread's. */
object UncaughtCoroutineErrors {
    fun handle(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)
}
