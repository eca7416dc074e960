@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "OPT_IN_USAGE_ERROR")
@file:OptIn(InternalCoroutinesApi::class)

package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.SelectInstance

/**
 * kotlinx-coroutines' DeferredCoroutine (private there) under the name o.LazyStartCoroutine
 * extends: a coroutine whose result is awaited, and the scope (o.CoroutineContextOwner) its body
 * runs in.
 */
open class DeferredJob<T>(parentContext: CoroutineContext, active: Boolean) :
    AbstractCoroutine<T>(parentContext, true, active), Deferred<T>, SelectClause1<T>, CoroutineContextOwner {
    override fun getCompleted(): T = getCompletedInternal() as T

    override suspend fun await(): T = awaitInternal() as T

    override val onAwait: SelectClause1<T> get() = this

    override fun <R> registerSelectClause1(select: SelectInstance<R>, block: suspend (T) -> R) =
        registerSelectClause1Internal(select, block)
}

/** The coroutines' creation of a block with its receiver, not yet started nor intercepted. */
object CoroutineCreation {
    fun <R, T> createUnintercepted(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Continuation<Unit> =
        block.createCoroutineUnintercepted(receiver, completion)
}

/** The coroutines' cancellable start of a created coroutine, failing [completion] if it throws. */
object CancellableStart {
    fun start(continuation: Continuation<Unit>, completion: Continuation<*>) {
        try {
            continuation.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
        }
    }
}
