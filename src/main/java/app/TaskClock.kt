/*
 * An interface only: it wraps and brackets tasks, attaches and detaches threads, parks and
 * unparks, and reads the time.
 */
package app

public interface TaskClock {
    public fun wrapTask(runnable: Runnable): Runnable
    public fun beginTask()
    public fun endTask()
    public fun attachThread()
    public fun park(blocker: Any, time: Long)
    public fun now(): Long
    public fun unpark(thread: Thread)
    public fun detachThread()
}
