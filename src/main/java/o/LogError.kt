package o

/** Logs an error through the app's logger (AppLogger), with the failure when there is one. */
fun logError(error: Throwable?, message: String) = AppLogger.error(null, message, error)

fun logError(message: String) = AppLogger.error(message)
