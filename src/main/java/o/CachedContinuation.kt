/*
 * Extends the standard library's internal coroutine continuation base so that a subclass keeps a
 * saved coroutine context and a lazily computed intercepted continuation. intercepted() asks the
 * context's ContinuationInterceptor once and caches the result. releaseIntercepted() hands a
 * cached wrapper back to that interceptor and then marks the cache with CompletedContinuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.CompletedContinuation

public abstract class CachedContinuation(
    completion: Continuation<Any?>?,
    private val savedContext: CoroutineContext?,
) : BaseContinuationImpl(completion) {
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    @Transient
    private var cachedIntercepted: Continuation<Any?>? = null

    /**
     * Throws when no context was saved, for example when the secondary constructor received a null
     * completion.
     */
    override val context: CoroutineContext
        get() = savedContext!!

    fun intercepted(): Continuation<Any?> {
        var i = cachedIntercepted
        if (i == null) {
            val context = context
            val interceptor = context[ContinuationInterceptor]
            i = interceptor?.interceptContinuation(this) ?: this
            cachedIntercepted = i
        }
        return i
    }

    override fun releaseIntercepted() {
        val i = cachedIntercepted
        // Nothing is released when interception never happened or when the interceptor returned
        // this continuation itself.
        if (i != null && i !== this) {
            val context = context
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(i)
        }
        cachedIntercepted = CompletedContinuation
    }

}
