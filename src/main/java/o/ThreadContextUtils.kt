package o

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

private val ZERO = Symbol("ZERO")

// Folds to 0 when there are no thread context elements, to the element itself when there is one,
// and to their count otherwise
private val countAccumulator =
    { acc: Any?, element: CoroutineContext.Element ->
        if (element is ThreadContextElement<*>) {
            // A first thread context element finds the start value 0 and is kept itself; the next
            // one finds a non-Int element and counts as 2, so three elements give 3.
            val n = acc as? Int ?: 1
            if (n == 0) element else n + 1
        } else {
            acc // remains unchanged
        }
    }

/**
 * The fold starts at 0, so the result is never null.
 */
fun countThreadContextElements(context: CoroutineContext): Any = context.fold(0, countAccumulator)!!

/**
 * Updates the thread context elements of [context] and returns the state that
 * [restoreThreadContext] needs to undo the change.
 */
fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    val state = countOrElement ?: countThreadContextElements(context)
    @Suppress("UNCHECKED_CAST")
    return when {
        // With no thread context elements there is nothing to update, so the ZERO marker tells
        // restoreThreadContext to return at once.
        state === 0 -> ZERO
        // The fold walks the elements in context order and appends each old state, so restoring
        // must walk the same order.
        state is Int -> context.fold(ThreadState(context, state), updateThreadState)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

private val findThreadElement =
    { target: ThreadContextElement<*>?, element: CoroutineContext.Element -> target ?: element as? ThreadContextElement<*> }

private val updateThreadState =
    { threadState: ThreadState, element: CoroutineContext.Element ->
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            threadState.append((element as ThreadContextElement<Any?>).updateThreadContext(threadState.context))
        }
        threadState
    }

private val restoreThreadState =
    { threadState: ThreadState, element: CoroutineContext.Element ->
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            (element as ThreadContextElement<Any?>).restoreThreadContext(threadState.context, threadState.take())
        }
        threadState
    }

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === ZERO -> return
        oldState is ThreadState -> {
            // The read position is reset before folding, so each element takes back the state it
            // saved on the way in.
            oldState.start()
            context.fold(oldState, restoreThreadState)
        }
        else -> {
            // A single element was updated, so it is restored directly
            @Suppress("UNCHECKED_CAST")
            val element = context.fold(null, findThreadElement) as ThreadContextElement<Any?>
            // The single element is found again in context because only its old state, not the
            // element, was returned.
            element.restoreThreadContext(context, oldState)
        }
    }
}
