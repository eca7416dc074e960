package o

import kotlin.coroutines.CoroutineContext

/**
 * Base class for coroutine context elements that are identified by the given [key].
 */
public abstract class KeyedContextElement(public override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
