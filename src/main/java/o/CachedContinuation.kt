@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package o

import kotlin.coroutines.Continuation as Continuable
import kotlin.coroutines.ContinuationInterceptor as Interceptor
import kotlin.coroutines.CoroutineContext as ExecutionContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl as BaseContinuation
import kotlin.coroutines.jvm.internal.CompletedContinuation as ReleasedMarker

public abstract class CachedContinuation(
    completion: Continuable<Any?>?,
    private val savedContext: ExecutionContext?,
) : BaseContinuation(completion) {
    /**
     * With no completion there is no context, so reading context would throw.
     */
    public constructor(completion: Continuable<Any?>?) : this(completion, completion?.context)

    @Transient
    private var cachedIntercepted: Continuable<Any?>? = null

    override val context: ExecutionContext
        get() = savedContext!!

    /**
     * The interceptor is asked once and its result is cached; without an interceptor the
     * continuation stands for itself.
     */
    fun intercepted(): Continuable<Any?> {
        var i = cachedIntercepted
        if (i == null) {
            val context = context
            val interceptor = context[Interceptor]
            i = interceptor?.interceptContinuation(this) ?: this
            cachedIntercepted = i
        }
        return i
    }

    /**
     * Only a wrapper made by an interceptor is handed back for release, and the cache then holds a
     * marker rather than null so that it is not recreated.
     */
    override fun releaseIntercepted() {
        val i = cachedIntercepted
        if (i != null && i !== this) {
            val context = context
            context[Interceptor]!!.releaseInterceptedContinuation(i)
        }
        cachedIntercepted = ReleasedMarker
    }

}
