/*
 * Adapts a View callback to AddCallbackCallback by setting the action to "click" and then running
 * performAction, in that order.
 */
package o

import android.view.View

import kotlin.jvm.internal.Lambda

internal class AddCallbackClickListener(private val callback: AddCallbackCallback) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View): Unit {
        onClick(it)
        return Unit
    }

    fun onClick(it: View) {
        callback.setAction("click")
        AddCallbackCallback.performAction(callback)
    }
}
