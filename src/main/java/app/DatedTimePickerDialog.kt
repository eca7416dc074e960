/*
 * Extends the platform time picker dialog to refuse times earlier than a minimum when the selected
 * date is today. setMinTime sets the bound. onTimeChanged checks each change against it and, for
 * an earlier time, resets the picker to the last accepted hour and minute held in currentHour and
 * currentMinute. advanceOneHour moves an internal calendar, started at now, one hour forward and
 * stores its hour and minute as that accepted time.
 */
package app

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker
import java.util.Calendar

class DatedTimePickerDialog(
    context: Context?,
    theme: Int,
    callBack: TimePickerDialog.OnTimeSetListener?,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean,
    private val selectedMonth: Int,
    private val selectedDay: Int,
    private val selectedYear: Int
) : TimePickerDialog(context, theme, callBack, hourOfDay, minute, is24HourView) {
    /**
     * A value of -1 means no minimum: no hour from 0 to 23 is below or equal to it, so nothing
     * snaps back until setMinTime is called.
     */
    private var minHour = -1
    private var minMinute = -1
    private var currentHour = 0
    private var currentMinute = 0
    private var calendar: Calendar = Calendar.getInstance()
    fun setMinTime(hour: Int, minute: Int) {
        minHour = hour
        minMinute = minute
    }

    fun advanceOneHour() {
        calendar.add(Calendar.HOUR_OF_DAY, 1)
        currentHour = calendar[Calendar.HOUR_OF_DAY]
        currentMinute = calendar[Calendar.MINUTE]
    }

    val isToday: Boolean
        get() {
            val c = Calendar.getInstance()
            val mMonth = c[Calendar.MONTH]
            val mDay = c[Calendar.DAY_OF_MONTH]
            val mYear = c[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so selectedMonth must be zero-based too for a match.
            return selectedMonth == mMonth && selectedDay == mDay && selectedYear == mYear
        }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        super.onTimeChanged(view, hourOfDay, minute)
        // On the selected day being today, a time before the minimum snaps back to the last accepted time
        if (hourOfDay < minHour && isToday ||
            (hourOfDay == minHour && isToday && minute < minMinute)
        ) {
            updateTime(currentHour, currentMinute)
        } else {
            currentHour = hourOfDay
            currentMinute = minute
        }
    }
}
