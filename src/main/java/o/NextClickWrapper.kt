/*
 * Wraps the action given to setNextAction so ViewClickHelper can run it as a no-argument function.
 */
package o

import kotlin.jvm.internal.Lambda

internal class NextClickWrapper(private val click: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit {
        runClick()
        return Unit
    }

    fun runClick() {
        click.invoke()
    }
}
