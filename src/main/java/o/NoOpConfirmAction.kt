package o

/**
 * Confirm callback that deliberately does nothing, usable where an action is required.
 */
object NoOpConfirmAction : () -> Unit {
    override fun invoke() {
        // No op.
    }
}
