/*
 * Turns each text change into an onQueryChanged call on AddCallbackCallback; the string itself is
 * ignored.
 */
package o

import kotlin.jvm.internal.Lambda

internal class AddCallbackTextListener(private val callback: AddCallbackCallback) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String): Unit {
        onText(it)
        return Unit
    }

    fun onText(it: String) {
        callback.onQueryChanged()
    }
}
