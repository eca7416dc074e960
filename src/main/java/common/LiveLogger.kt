package common

import android.util.Log

/** The live screens' log lines. */
object LiveLogger {
    fun debug(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    fun log(tag: String, message: String?) = debug(tag, message)

    fun logDebug(tag: String, message: String?) = debug(tag, message)

    fun logInfo(tag: String, message: String?) {
        Log.i(tag, message.orEmpty())
    }

    fun logError(tag: String, message: String?) {
        Log.e(tag, message.orEmpty())
    }

    fun logException(tag: String, message: String?, error: Throwable?) {
        Log.e(tag, message.orEmpty(), error)
    }
}
