package o

import android.content.Context

/**
 * Reads the app's resources outside a screen, from the context AppContextHolder hands it at start.
 */
object ResourceLoader {
    private var context: Context? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun getString(resId: Int): String = checkNotNull(context) { "ResourceLoader is not initialised" }.getString(resId)

    fun getBindString(resId: Int): String = getString(resId)
}

/** The same reader under the name the create screens use. */
typealias ResourceHelper = ResourceLoader
