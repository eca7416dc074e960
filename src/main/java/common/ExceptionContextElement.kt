package common

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that carries an exception.
 */
class ExceptionContextElement(@JvmField val exception: Throwable) : CoroutineContext.Element {
    /**
     * Naming the companion Key lets the element be looked up as context[ExceptionContextElement].
     */
    companion object Key : CoroutineContext.Key<ExceptionContextElement>

    override val key: CoroutineContext.Key<*> = Key
}
