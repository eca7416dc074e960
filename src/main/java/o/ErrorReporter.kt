package o

/**
 * Where caught failures that the user is not told about are reported: the app's logger, at error
 * level, with the stack trace.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    fun report(error: Throwable) {
        AppLogger.getInstance().e(TAG, error.message, error)
    }

    /** A failure that is expected now and then; reported with what was being done. */
    fun reportInformation(error: Throwable, message: String) {
        AppLogger.getInstance().w(TAG, message, error)
    }
}
