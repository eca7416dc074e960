/*
 * Runs a given handler on an element that could not be delivered and turns any exception it throws
 * into an UndeliveredElementException. undeliveredHandler builds a lambda that calls
 * reportUndelivered, which calls callUndelivered and hands any resulting exception to the
 * coroutine exception handling for the given context.
 */
@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EQUALS_MISSING")

package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.UndeliveredElementException

/**
 * Returns the exception to carry forward: the incoming one when the handler succeeds, otherwise a
 * new or merged one, so callers can pass the result along across several elements.
 */
internal fun <E> callUndelivered(handler: (E) -> Unit, element: E, undeliveredException: UndeliveredElementException? = null): UndeliveredElementException? {
    return try {
        handler.invoke(element)
        undeliveredException
    } catch (ex: Throwable) {
        // A new failure is wrapped unless a different one is already pending; then it is attached to that one as suppressed
        if (undeliveredException == null || undeliveredException.cause === ex) UndeliveredElementException("Exception in undelivered element handler for $element", ex)
        else undeliveredException.also { it.addSuppressed(ex) }
    }
}

internal fun <E> reportUndelivered(handler: (E) -> Unit, element: E, onCancellation: CoroutineContext) {
    // Starting from null means that any failure produces a fresh wrapper; a successful handler
    // reports nothing.
    callUndelivered(handler, element, null)?.let { handleCoroutineException(onCancellation, it) }
}

internal fun <E> undeliveredHandler(handler: (E) -> Unit, value: E, onCancellation: CoroutineContext): (Throwable) -> Unit {
    // The lambda ignores its Throwable argument and only reruns the handler on the captured value.
    return { reportUndelivered(handler, value, onCancellation) }
}
