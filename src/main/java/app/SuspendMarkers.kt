/*
 * Exposes the coroutine suspension marker through a static accessor.
 */
package app

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

open class SuspendMarkers : SuspendMarkersBase() {
    companion object {
        @JvmStatic
        fun coroutineSuspended(): Any = COROUTINE_SUSPENDED
    }
}
