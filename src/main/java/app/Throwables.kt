package app

import o.PlatformSupport

// Records exception as suppressed by this throwable, unless both are the same instance.
public fun Throwable.addSuppressed(exception: Throwable) {
    // Java's Throwable rejects self-suppression with IllegalArgumentException.
    if (this !== exception) {
        PlatformSupport.instance.addSuppressed(this, exception)
    }
}
