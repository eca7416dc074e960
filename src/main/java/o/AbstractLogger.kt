package o

abstract class AbstractLogger(private val level: LogLevel = LogLevel.INFO) {
    fun currentLevel(): LogLevel = level

    // A message is logged when its level is at or above the configured level
    private fun isLoggable(skew: LogLevel): Boolean = level <= skew

    private fun logIfLoggable(skew: LogLevel, msg: String) {
        if (isLoggable(skew)) log(skew, msg)
    }

    fun debug(msg: String) = logIfLoggable(LogLevel.DEBUG, msg)
    fun info(msg: String) = logIfLoggable(LogLevel.INFO, msg)
    fun error(msg: String) = logIfLoggable(LogLevel.ERROR, msg)

    /**
     * Same check as isLoggable, exposed so callers can skip building costly messages.
     */
    fun isEnabled(lvl: LogLevel): Boolean = level <= lvl

    abstract fun log(lvl: LogLevel, msg: String)
}
