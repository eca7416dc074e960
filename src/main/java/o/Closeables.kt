package o

import java.io.Closeable

// Closes this resource; a failure while closing is attached to [cause] as suppressed when one is given
fun Closeable?.closeWithCause(cause: Throwable?) {
    // A null receiver does nothing; with no cause a close failure is thrown to the caller.
    if (this != null) {
        if (cause == null) {
            close()
        } else {
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
