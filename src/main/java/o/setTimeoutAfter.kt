package o

// Completion node bound to a job; dispose() hands this node back to that job.
abstract class setTimeoutAfter<J : setSubText>(
    @JvmField val SuppressLint: J
) : addInvisibleAction(), setGroupAlertBehavior, setShortcutInfo {
    /**
     * The job must also be a setUsesChronometer, or the cast throws here.
     */
    override fun dispose() { (SuppressLint as setUsesChronometer).getActivityToken(this) }
    /**
     * Always true for these nodes.
     */
    override fun TargetApi() = true
    override fun ClientTransaction(): `NotificationCompat$CarExtender`? = null
}
