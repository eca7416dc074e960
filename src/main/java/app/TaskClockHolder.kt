/*
 * Holds one optional TaskClock; current() returns it, or null when unset.
 */
package app

object TaskClockHolder {
    private var holder: TaskClock? = null

    @JvmStatic
    fun current(): TaskClock? {
        return holder
    }
}
