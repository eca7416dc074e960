package common

import android.util.Log

/** Debug lines of the campaign lists' paging. */
object DebugTree {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
