package app

/**
 * Reports an error the code recovered from; no crash-reporting service is wired in, so it goes to
 * the app log.
 */
fun Throwable.reportError() {
    AppLogger.error("ErrorReporting", message, this)
}
