@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "OPT_IN_USAGE_ERROR")
@file:OptIn(InternalCoroutinesApi::class)

package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.intrinsics.startCoroutineUndispatched

/**
 * The coroutines' three ways o.StartMode starts a block, given in its compiled form (a function of
 * its completion): dispatched and cancellable, atomically (the stdlib's start), and undispatched in
 * the current thread.
 */
fun <T> ((Continuation<T>) -> Any?).startCancellable(completion: Continuation<T>) =
    (this as suspend () -> T).startCoroutineCancellable(completion)

fun <T> ((Continuation<T>) -> Any?).startAtomically(completion: Continuation<T>) =
    (this as suspend () -> T).startCoroutine(completion)

fun <T> ((Continuation<T>) -> Any?).startUndispatched(completion: Continuation<T>) =
    (this as suspend () -> T).startCoroutineUndispatched(completion)

fun <R, T> ((R, Continuation<T>) -> Any?).startCancellable(receiver: R, completion: Continuation<T>) =
    (this as suspend R.() -> T).createCoroutineUnintercepted(receiver, completion).intercepted()
        .resumeCancellableWith(Result.success(Unit))

fun <R, T> ((R, Continuation<T>) -> Any?).startAtomically(receiver: R, completion: Continuation<T>) =
    (this as suspend R.() -> T).startCoroutine(receiver, completion)

fun <R, T> ((R, Continuation<T>) -> Any?).startUndispatched(receiver: R, completion: Continuation<T>) =
    (this as suspend (R) -> T).startCoroutineUndispatched(receiver, completion)
