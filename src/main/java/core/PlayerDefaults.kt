package core

/**
 * The player's starting values.
 */
object PlayerDefaults {
    /** No time or size known yet. */
    fun unsetValue(): Int = -1

    fun initialTime(): Long = 0L

    fun autoStart(): Boolean = true
}
