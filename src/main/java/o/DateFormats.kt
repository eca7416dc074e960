/*
 * Converts between strings and Dates using SimpleDateFormat instances held in the companion, so
 * callers need no instance.
 */
package o

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateFormats {
    companion object DateParser {
        /**
         * An empty string yields the current time, and a non-empty string that does not match the
         * ISO pattern makes parse throw ParseException.
         */
        fun parseDate(date: String): Date {
            return if (date.isNotEmpty()) dateParser.parse(date) ?: Date() else Date()
        }

        fun formatIso(date: Date?): String {
            dateParser.timeZone = TimeZone.getTimeZone("UTC")
            return dateParser.format(date ?: Date())
        }

        /**
         * The output is 17 digits: four for the year, two each for month, day, hour, minute and
         * second, and three for milliseconds.
         */
        fun nowCompact(): String {
            dateGoldIdParser.timeZone = TimeZone.getTimeZone("UTC")
            return dateGoldIdParser.format(Date())
        }

        fun formatDay(date: String): String {
            // Parsing is in UTC, but dayFormat uses the default time zone, so the printed day can
            // differ from the UTC day.
            return dayFormat.format(parseDate(date))
        }

        private val titleFormat: SimpleDateFormat = SimpleDateFormat("MMMM dd, yyyy h:mm aa")
        //    YYYY-MM-DDTHH:MM:SS.sssZ
        private val dateParser: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        private var dateGoldIdParser: SimpleDateFormat =
            SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
        private val dayFormat: SimpleDateFormat = SimpleDateFormat("MMMM dd, yyyy")
    }
}
