package o

/**
 * Default callback that deliberately does nothing, usable where an action is required.
 */
object NoOpDefaultAction : () -> Unit {
    override fun invoke() {
        // No op.
    }
}
