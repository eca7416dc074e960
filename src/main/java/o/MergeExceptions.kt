package o

/**
 * The exception reported when a handler itself throws: the handler's exception, with the
 * original one added as suppressed. The same exception thrown again is reported as is.
 */
internal fun mergeExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
    if (originalException === thrownException) return originalException
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
        addSuppressed(originalException)
    }
}
