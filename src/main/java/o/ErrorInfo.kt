package o

/**
 * A player error: its type code and the exception that tells what went wrong.
 */
class ErrorInfo {
    private var type = 0
    private var cause: Exception? = null

    fun setErrorType(errorType: Int) {
        type = errorType
    }

    fun setException(exception: Exception) {
        cause = exception
    }
}
