package o

/**
 * A null onClose means no close handler is attached.
 */
data class Callbacks<T>(val onClose: ((T) -> Unit)? = null) {

    /**
     * A measured size and its failure, as the ad's details hear them (o.RelationshipCallback, o.PostMessageCallback): the
     * hooks of o.AutoSizeImpl under the names its users call (update is onSizeChanged, reset with a text is onError).
     */
    abstract class AutoSizeCallback : AutoSizeImpl() {
        open fun onSizeChanged(height: Double) {}

        open fun onError(message: String?) {}

        override fun update(progress: Double) = onSizeChanged(progress)

        override fun reset(text: String) = onError(text)
    }
}
