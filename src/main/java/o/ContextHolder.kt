package o

import android.content.Context

/**
 * ContextHolder: Defines a context holder
 */
open class ContextHolder(val context: Context) {
    /**
     * These hooks do nothing; subclasses can only call them.
     */
    protected fun onStart() {}
    protected fun onStop() {}
}
