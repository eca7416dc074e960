/*
 * Turns a past epoch timestamp into a short relative phrase such as "just now" or "3 days ago".
 * Values below 10^12 are treated as seconds and scaled to milliseconds first. Future or
 * non-positive times return null. The age is matched against fixed thresholds from a minute up to
 * four weeks, and DateUtils formats anything older.
 */
package app

import android.content.Context
import android.text.format.DateUtils

import com.belsarel.R

class PrettyTimeAgo(private val context: Context) {

    fun prettyTime(timestamp: Long): String? {
        val calendar = System.currentTimeMillis()

        // For example, 1_600_000_000 is taken as seconds and becomes 1_600_000_000_000 ms. A
        // negative input stays negative after scaling and is rejected below.
        val mRealTimestamp = if (timestamp < 1000000000000L) { // if timestamp given in seconds, convert to millis
            timestamp * 1000
        } else {
            timestamp
        }

        val diff = calendar - mRealTimestamp

        if (mRealTimestamp > calendar || mRealTimestamp <= 0) {
            return null
        }

        return when {
            diff < MINUTE_MILLIS -> {
                context.getString(R.string.main_pretty_time_just_now)
            }
            diff < 2 * MINUTE_MILLIS -> {
                context.getString(R.string.main_pretty_time_minute_ago)
            }
            // Integer division truncates, so an age of 49 min 59 s reads "49" plus the minutes
            // string.
            diff < 50 * MINUTE_MILLIS -> {
                (diff / MINUTE_MILLIS).toString() + " " + context.getString(R.string.main_pretty_time_minutes_ago)
            }
            // Ages from 50 up to but not including 90 minutes all read as one hour.
            diff < 90 * MINUTE_MILLIS -> {
                context.getString(R.string.main_pretty_time_hour_ago)
            }
            // For example, 100 minutes gives 100/60 = 1, so the text is "1" plus the plural hours
            // string.
            diff < 24 * HOUR_MILLIS -> {
                (diff / HOUR_MILLIS).toString() + " " + context.getString(R.string.main_pretty_time_hours_ago)
            }
            diff < 7 * DAY_MILLIS -> {
                val daysString = (diff / DAY_MILLIS).toString()
                // An age from 24 to under 48 hours gives "1" and uses the singular day string.
                if (daysString == "1") {
                    context.getString(R.string.main_pretty_time_day_ago)
                } else {
                    daysString + " " + context.getString(R.string.main_pretty_time_days_ago)
                }
            }
            // This branch covers 7 to 27 days, which yields 1 to 3 weeks.
            diff < 4 * WEEK_MILLIS -> {
                val weeksString = (diff / WEEK_MILLIS).toString()
                if (weeksString == "1") {
                    context.getString(R.string.main_pretty_time_week_ago)
                } else {
                    weeksString + " " + context.getString(R.string.main_pretty_time_weeks_ago)
                }
            }
            else -> {
                // Ages of 28 days or more go to DateUtils with a minimum resolution of 1000 ms.
                DateUtils.getRelativeTimeSpanString(mRealTimestamp, System.currentTimeMillis(), 1000)
                    .toString()
            }
        }
    }

    companion object {

        private const val TAG = "PrettyTimeAgo"

        private const val MINUTE_MILLIS = 60 * 1000L
        private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
        private const val DAY_MILLIS = 24 * HOUR_MILLIS
        private const val WEEK_MILLIS = 7 * DAY_MILLIS
    }
}
