/*
 * Runs a wrapped Runnable as a ScheduledAction, and in a finally block reports to the queue even
 * when the Runnable throws.
 */
package o

internal class Task(
    @JvmField val runnable: Runnable,
    id: Long,
    queue: SideChannelQueue,
) : ScheduledAction(id, queue) {

    override fun run() {
        try {
            runnable.run()
        } finally {
            queue.onTaskFinished()
        }
    }

    override fun toString(): String =
        "Task[" + DebugNames.simpleClassName(runnable) + "@" + DebugNames.hexAddress(runnable) + ", " + id + ", " + queue + "]"
}
