/*
 * Holds one process-wide Context, keeping only the application context passed to attach.
 */
package o

import android.content.Context

class AppContext {
    companion object {
        private var context: Context? = null
        fun attach(context: Context) {
            this.context = context.applicationContext
        }
    }
}
