/*
 * Wraps the action given to setSettingsAction so ViewClickHelper can run it as a no-argument
 * function.
 */
package o

import kotlin.jvm.internal.Lambda

internal class SettingsClickWrapper(private val click: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit {
        runClick()
        return Unit
    }

    fun runClick() {
        click.invoke()
    }
}
