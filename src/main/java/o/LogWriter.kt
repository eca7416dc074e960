package o

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

/**
 * Writes log lines to the Android log, a throwable's stack trace after its message.
 */
object LogWriter {
    fun log(tag: String?, level: Int, message: String?, throwable: Throwable?) {
        val text = if (throwable == null) message.orEmpty() else message.orEmpty() + "\n" + Log.getStackTraceString(throwable)
        Log.println(level, tag, text)
    }
}

// Above INFO is a warning, INFO is info, anything finer is debug.
fun LogRecord.toAndroidLevel(): Int = when {
    level.intValue() > Level.INFO.intValue() -> Log.WARN
    level.intValue() == Level.INFO.intValue() -> Log.INFO
    else -> Log.DEBUG
}
