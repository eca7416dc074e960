package o

import android.content.Context

/**
 * check takes a Context and has no effect and no result.
 */
class ContextGuard {
    // Intentionally does nothing with the context
    fun check(context: Context) {
    }
}
