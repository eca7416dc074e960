/*
 * Builds ErrorInfo values for three player failures, each pairing a numeric error type with an
 * Exception holding the message. playbackError puts its argument into the text, so a null argument
 * appears as "null".
 */
package o

object PlayerErrors {
    fun noInternetConnection(): ErrorInfo {
        return ErrorInfo().apply {
            setErrorType(errorType = 0)
            setException(exception = Exception("No internet connection."))
        }
    }

    fun cannotSetSpeed(): ErrorInfo {
        return ErrorInfo().apply {
            setErrorType(errorType = 28)
            setException(
                exception = Exception("Error: You cannot set speed with live content.")
            )
        }
    }

    fun playbackError(error: String?): ErrorInfo {
        return ErrorInfo().apply {
            setErrorType(errorType = 24)
            setException(
                exception = Exception("Error: Playback exception $error")
            )
        }
    }
}
