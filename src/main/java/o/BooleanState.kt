package o

/**
 * A job state that holds only whether the job is active.
 */
internal class BooleanState(override val isActive: Boolean) : StateInfo {
    override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}
