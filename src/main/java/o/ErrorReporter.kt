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

    fun log(error: Throwable, message: String) = reportInformation(error, message)

    /** An error the caller describes itself, under its own tag. */
    fun log(tag: String?, message: Any?) {
        AppLogger.getInstance().e(tag ?: TAG, message)
    }

    /** The same, with the failure's stack trace. */
    fun log(tag: String?, message: String?, error: Throwable) {
        AppLogger.getInstance().e(tag ?: TAG, message, error)
    }
}

/** The name the dialogs and screens report through. */
typealias ErrorLogger = ErrorReporter
