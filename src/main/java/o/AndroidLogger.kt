/*
 * Sends Koin log messages to Android's Log under the "[Koin]" tag, and drops any message below the
 * level this logger was built with.
 */
package o

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidLogger(level: Level = Level.INFO) : Logger(level) {

    override fun log(level: Level, msg: String) {
        // A message passes only at or above the threshold, so with the default INFO a DEBUG
        // message is dropped.
        if (this.level <= level) {
            display(msg, level)
        }
    }

    private fun display(s: String, level: Level) {
        when (level) {
            Level.DEBUG -> {
                Log.d("[Koin]", s)
            }
            Level.INFO -> {
                Log.i("[Koin]", s)
            }
            Level.ERROR -> {
                Log.e("[Koin]", s)
            }
            else -> {
                Log.e("[Koin]", s)
            }
        }
    }
}
