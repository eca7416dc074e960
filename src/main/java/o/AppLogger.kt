package o

import android.util.Log

/**
 * The app's one logger: every name the code logs through (AppLogger, AppLog, Logger, DebugLogger,
 * CommonLogger, ... in o, app, common and the other packages) is this class. Callers reach it as
 * `AppLogger.log(...)`, `AppLogger.getInstance().log(...)`, `AppLogger.instance.log(...)` or through
 * an instance of their own; all of them write to logcat with the caller's tag.
 */
open class AppLogger {

    fun log(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.DEBUG, tag, message, throwable)

    fun log(message: Any?) = write(Log.DEBUG, null, message, null)

    fun log(priority: Int, tag: String?, message: Any?) = write(priority, tag, message, null)

    /** The tree form: every tree of this logger writes to the same place. */
    fun log(tree: AppLogger, tag: String?, message: Any?) = tree.write(Log.DEBUG, tag, message, null)

    fun d(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.DEBUG, tag, message, throwable)

    fun d(message: Any?) = write(Log.DEBUG, null, message, null)

    fun debug(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.DEBUG, tag, message, throwable)

    fun debug(message: Any?) = write(Log.DEBUG, null, message, null)

    fun logD(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.DEBUG, tag, message, throwable)

    fun logDebug(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.DEBUG, tag, message, throwable)

    fun debugLog(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.DEBUG, tag, message, throwable)

    fun debugTag(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.DEBUG, tag, message, throwable)

    fun write(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.DEBUG, tag, message, throwable)

    fun en(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.DEBUG, tag, message, throwable)

    fun v(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.VERBOSE, tag, message, throwable)

    fun verboseLog(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.VERBOSE, tag, message, throwable)

    fun i(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.INFO, tag, message, throwable)

    /** An info line saying where ([where]) the message comes from. */
    fun i(tag: String?, where: String?, message: String?) = write(Log.INFO, tag, "$where: $message", null)

    fun info(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.INFO, tag, message, throwable)

    fun info(message: Any?) = write(Log.INFO, null, message, null)

    fun logI(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.INFO, tag, message, throwable)

    fun logInfo(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.INFO, tag, message, throwable)

    fun w(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.WARN, tag, message, throwable)

    fun warn(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.WARN, tag, message, throwable)

    fun e(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.ERROR, tag, message, throwable)

    fun e(message: Any?) = write(Log.ERROR, null, message, null)

    fun error(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.ERROR, tag, message, throwable)

    fun error(message: Any?) = write(Log.ERROR, null, message, null)

    fun logError(TAG: String?, fullLog: Any?, error: Throwable? = null) = write(Log.ERROR, TAG, fullLog, error)

    fun logException(tag: String?, message: Any?, throwable: Throwable? = null) = write(Log.ERROR, tag, message, throwable)

    /** An analytics-style event, logged with its parameters. */
    fun logEvent(event: String?, params: Any? = null) = write(Log.INFO, "Event", "$event $params", null)

    // Every instance writes alike, so each accessor the callers use hands back this one.
    /** The default tag, for callers that log under no tag of their own. */
    val TAG: String get() = DEFAULT_TAG

    @Suppress("FunctionName")
    fun TAG(): AppLogger = this

    fun getInstance(): AppLogger = this

    fun instance(): AppLogger = this

    val instance: AppLogger
        @JvmName("instanceValue") get() = this

    val logger: AppLogger
        get() = this

    val value: AppLogger
        get() = this

    fun get(): AppLogger = this

    fun create(): AppLogger = this

    fun tree(): AppLogger = this

    fun newTree(): AppLogger = this

    fun provideBaseTag(): AppLogger = this

    private fun write(priority: Int, tag: String?, message: Any?, throwable: Throwable?) {
        val text = if (throwable != null) "$message\n${Log.getStackTraceString(throwable)}" else message.toString()
        Log.println(priority, tag ?: DEFAULT_TAG, text)
    }

    companion object : AppLogger() {
        const val DEFAULT_TAG = "Lyka"
        const val DEBUG = Log.DEBUG
    }
}
