/*
 * Lazily created singleton logger. Each of the dev, sys and error paths always passes the message
 * text to LogSink. A path writes to Logcat only when enabled is true and the matching
 * BuildEnvironment.Current check allows it.
 */
package o

import android.util.Log

class Logger {

    /**
     * Starts false, and while it stays false nothing reaches Logcat, though LogSink still receives
     * every message.
     */
    private var enabled: Boolean = false

    companion object {
        private val lazyInstance = lazy { Logger() }

        fun instance() = lazyInstance.value

        /**
         * Static entry points that replace a null message with the text null before delegating to
         * the singleton.
         */
        fun logDev(tag: String = "Default", o: Any?, e: Throwable? = null) = instance().devLog(tag, o ?: "null", e)
        fun logSys(tag: String = "Default", o: Any?, e: Throwable? = null) = instance().sysLog(tag, o ?: "null", e)
        fun logError(tag: String = "Default", o: Any?, e: Throwable? = null) = instance().errorLog(tag, o ?: "null", e)
    }

    /**
     * The throwable e is ignored on this path, and the Logcat line is written only when
     * isDevelopment() returns true.
     */
    fun devLog(tag: String = "Default", o: Any?, e: Throwable? = null) {
        if (enabled && BuildEnvironment.Current.isDevelopment())
            Log.i("DevLog/$tag", o.toString())

        LogSink.dev(o.toString())
    }

    /**
     * Delegates to the singleton's sysLog, not to this instance's.
     */
    fun forwardSys(tag: String = "Default", o: Any?, e: Throwable? = null) = instance().sysLog(tag, o ?: "null", e)

    fun sysLog(tag: String = "Default", o: Any? = "-", e: Throwable? = null) {
        if (enabled && BuildEnvironment.Current.shouldOutputToConsole())
            Log.i("SysLog/$tag", o.toString(), e)

        LogSink.sys(o.toString())
    }

    fun errorLog(tag: String = "Default", o: Any? = "-", e: Throwable? = null) {
        if (enabled && BuildEnvironment.Current.shouldOutputToConsole())
            Log.e("SysLog/$tag", o.toString(), e)

        LogSink.error(o.toString())
    }
}
