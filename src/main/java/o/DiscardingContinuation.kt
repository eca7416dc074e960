/*
 * Is a continuation with an empty context whose resumeWith drops every result, so any value or
 * exception sent to it is lost.
 */
package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private object DiscardingContinuation : Continuation<Any?> {

    override val context: CoroutineContext = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // Ignore
    }
}
