/*
 * Converts timestamp strings between date patterns in the device's default locale, and returns a
 * caller-given default when the input is null, empty or fails to parse.
 */
package o

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDate(
    timestamp: String?,
    parseFormat: String?,
    formatTo: String?,
    defaultValue: String = "",
): String {
    if (timestamp.isNullOrEmpty()) return defaultValue
    val inputFormat = SimpleDateFormat(
        parseFormat, Locale.getDefault()
    )
    val outputFormat = SimpleDateFormat(
        formatTo, Locale.getDefault()
    )
    var date: String = defaultValue
    try {
        // A ParseException skips this assignment, so date keeps defaultValue; the output is
        // formatted from the parsed instant's milliseconds.
        date = inputFormat.parse(timestamp)?.time?.let { outputFormat.format(it) } ?: defaultValue
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return date
}

fun parseDate(
    timestamp: String?,
    parseFormat: String?,
    defaultValue: Date = Date(),
): Date {
    // The Date() default is evaluated on each call, so when it is omitted the fallback is the
    // current time.
    if (timestamp.isNullOrEmpty()) return defaultValue
    var date: Date = defaultValue
    val inputFormat = SimpleDateFormat(
        parseFormat, Locale.getDefault()
    )
    try {
        date = inputFormat.parse(timestamp) ?: defaultValue
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return date
}
