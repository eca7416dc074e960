package app

open class SuspendMarkers : SuspendMarkersBase() {
    companion object {
        @JvmStatic
        fun coroutineSuspended(): Any = CoroutineMarker.COROUTINE_SUSPENDED
    }
}
