package o

/**
 * Cancel callback that deliberately does nothing, usable where an action is required.
 */
object NoOpCancelAction : () -> Unit {
    override fun invoke() {
        // No op.
    }
}
