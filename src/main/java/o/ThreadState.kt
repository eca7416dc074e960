package o

import kotlin.coroutines.CoroutineContext

/**
 * The old values of a context's thread context elements: appended in fold order while updating,
 * taken back in the same order after start() while restoring.
 */
internal class ThreadState(val context: CoroutineContext, n: Int) {
    private val values = arrayOfNulls<Any>(n)
    private var i = 0

    fun append(value: Any?) {
        values[i++] = value
    }

    fun take() = values[i++]

    fun start() {
        i = 0
    }
}
