/*
 * Exposes a CoroutineContext. LazyStartCoroutine runs its block with this as the receiver.
 */
package o

import kotlin.coroutines.CoroutineContext

interface CoroutineContextOwner {

    val coroutineContext: CoroutineContext
}
