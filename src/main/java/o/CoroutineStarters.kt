package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

/**
 * Starts coroutine with result type [T].
 * The coroutine is created, passed through its interceptor and resumed with [Unit].
 */
public fun <T> (suspend () -> T).startCoroutine(
    completion: Continuation<T>
) {
    // createCoroutineUnintercepted skips the interceptor; intercepted() wraps it so the very first
    // resume already goes through it.
    createCoroutineUnintercepted(completion).intercepted().resume(Unit)
}

/**
 * Starts coroutine with receiver type [R] and result type [T].
 * The coroutine is created with [receiver], passed through its interceptor and resumed with [Unit].
 */
public fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    // Same as above, with the receiver bound before interception.
    createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
}
