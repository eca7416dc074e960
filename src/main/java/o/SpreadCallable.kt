/*
 * Wraps a Producer as a Callable, so call returns whatever spread.get() yields.
 */
package o

import java.util.concurrent.Callable

internal class SpreadCallable constructor(private val spread: Producer<*>) : Callable<Any?> {

    override fun call(): Any? {
        return spread.get()
    }
}
