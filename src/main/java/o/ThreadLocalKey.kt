/*
 * Coroutine context key whose data-class equality depends only on the wrapped ThreadLocal.
 */
package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

public data class ThreadLocalKey(
    private val threadLocal: ThreadLocal<*>,
) : CoroutineContext.Key<ThreadContextElement<*>>
