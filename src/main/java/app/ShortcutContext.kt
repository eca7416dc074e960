/*
 * App-wide CoroutineScope with an empty context, so it has no Job to cancel, and launches default
 * to Dispatchers.Default.
 */
package app

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object ShortcutContext : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
