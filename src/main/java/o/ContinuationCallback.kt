/*
 * Declares a callback that holds a coroutine context and receives an untyped result.
 */
package o

import kotlin.coroutines.CoroutineContext

interface ContinuationCallback<T> {
    val context: CoroutineContext

    fun resumeWith(result: Any?)
}
