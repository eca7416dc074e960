package o

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class ErrorState(@JvmField val cause: Throwable, handled: Boolean = false) {

    @Volatile
    private var _handled = if (handled) 1 else 0

    val isHandled: Boolean
        get() = _handled != 0

    /**
     * Atomically marks this state as handled.
     * @return 'false' if it has already been marked, or 'true' if this call marked it
     */
    fun maybeMarkHandled(): Boolean {
        // Succeeds only when moving 0 to 1, so among concurrent callers exactly one gets true.
        return updater.compareAndSet(this, 0, 1)
    }

    override fun toString() = "$classSimpleName[$cause]"

    companion object {
        /**
         * The updater works on the volatile Int field by name, so renaming or retyping _handled
         * breaks it at runtime.
         */
        private val updater = AtomicIntegerFieldUpdater.newUpdater(
            ErrorState::class.java, "_handled"
        )
    }
}
