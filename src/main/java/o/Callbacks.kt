package o

/**
 * A null onClose means no close handler is attached.
 */
data class Callbacks<T>(val onClose: ((T) -> Unit)? = null)
