/*
 * Keeps one process-wide Context, and each set also initializes ResourceLoader with it.
 */
package o

import android.content.Context

object AppContextHolder {

    private var context: Context? = null

    fun getContext(): Context? = context

    fun setContext(context: Context) {
        AppContextHolder.context = context
        ResourceLoader.initialize(context)
    }
}
