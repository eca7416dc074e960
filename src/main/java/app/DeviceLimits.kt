package app

import android.app.ActivityManager
import android.content.Context

/** How capable the device is, by its memory: HIGH, MED or LOW. */
typealias DeviceLevel = o.Quality

/** The longest video the device may post: an hour on a high-end device, 30 minutes on mid, 15 on low. */
object DeviceLimits {

    private const val GB = 1024L * 1024L * 1024L

    fun level(context: Context): DeviceLevel {
        val memory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        return when {
            memory.totalMem >= 6 * GB -> DeviceLevel.HIGH
            memory.totalMem >= 3 * GB -> DeviceLevel.MED
            else -> DeviceLevel.LOW
        }
    }

    fun maxMinutes(context: Context): Long = when (level(context)) {
        DeviceLevel.HIGH -> 60
        DeviceLevel.MED -> 30
        DeviceLevel.LOW -> 15
    }

    fun isOverLimit(context: Context, minutes: Long): Boolean = minutes > maxMinutes(context)
}
