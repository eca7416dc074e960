/*
 * Converts a Date into a new Calendar in the default time zone and locale.
 */
@file:JvmName("CalendarUtils")

package o

import java.util.Calendar
import java.util.Date

fun Date.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar
}
