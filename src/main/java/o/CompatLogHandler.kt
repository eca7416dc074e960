/*
 * Bridges java.util.logging to LogWriter: publish forwards each record's logger name, converted
 * level, raw unformatted message and throwable, while close and flush do nothing.
 */
package o

import java.util.logging.Handler
import java.util.logging.LogRecord

public object CompatLogHandler : Handler() {
    override public fun close() {}

    override public fun flush() {}

    override public fun publish(record: LogRecord) {
        val level = record.toAndroidLevel()
        val tag = record.loggerName
        val message = record.message
        val throwable = record.thrown
        LogWriter.log(tag, level, message, throwable)
    }
}
