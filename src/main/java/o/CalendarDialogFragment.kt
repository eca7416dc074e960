/*
 * Shows a date picker in a dialog, starting from a date string read with the dateFormat pattern,
 * and returns the chosen date as a string in that same pattern. newInstance stores the callback
 * and the starting string. When the view is ready, the buttons are wired and the picker is set up,
 * and the picker's change listener keeps the calendar field in step with the user's choice. The
 * positive button formats that calendar, passes it to the callback and dismisses; the negative
 * button only dismisses. The picker cannot go later than 13 years before today.
 */
package o

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.belsarel.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarDialogFragment: BaseDialog(), View.OnClickListener {
    companion object {
        val TAG = "CalendarDialog"

        fun newInstance(date: String, callback: (String) -> Unit): CalendarDialogFragment {
            val fragment = CalendarDialogFragment()
            fragment.callback = callback
            fragment.date = date
            return fragment
        }
    }

    private lateinit var callback: (String) -> Unit

    private lateinit var calendar: Calendar
    /**
     * Pattern used both to parse date and to format the result; it must be set before the view is
     * ready, because setupDatePicker reads it.
     */
    var dateFormat = ""
    private var date = ""

    override fun onViewReady(savedInstanceState: Bundle?) {
        bindButtons()
        setupDatePicker()
    }

    private fun bindButtons() {
        requireView().findViewById<TextView>(R.id.positiveBTN).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.negativeBTN).setOnClickListener(this)
    }

    private fun setupDatePicker() {
        DevLog.log("general", "Date :: $date")
        // Only the text "Set birthday", in any letter case, moves the starting year back 13,
        // keeping the same day and month.
        val maximumAge = date.equals("Set birthday", true)
        calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())

        // On a ParseException the error is logged and the calendar keeps the current time; a null
        // parse result also falls back to now.
        try {
            calendar.time = simpleDateFormat.parse(date) ?: Date()
        } catch (e: ParseException) {
            Log.e(TAG, e.message, e)
        }

        val day = calendar[Calendar.DAY_OF_MONTH]
        // For calendar: January = 0, February = 1, ...
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        calendar.set(
                if (maximumAge) year - 13 else year,
                month,
                day
        )

        // The listener's year parameter shadows the outer one, and each change writes the picked
        // day straight into calendar, which submitDate later formats.
        requireView().findViewById<DatePicker>(R.id.birthdayDP).init(
                if (maximumAge) year - 13 else year,
                month,
                day
        ) { _, year, monthOfYear, dayOfMonth ->
            calendar[year, monthOfYear] = dayOfMonth
        }

        val maxAge = Calendar.getInstance()
        maxAge.add(Calendar.YEAR, -13)
        requireView().findViewById<DatePicker>(R.id.birthdayDP).maxDate = maxAge.time.time
        // A start later than the limit is clamped: a date parsed as 5 years ago becomes the moment
        // 13 years ago, so calendar matches what the picker can show.
        if (calendar.after(maxAge)) calendar.time = maxAge.time
    }

    private fun submitDate() {
        requireView().findViewById<DatePicker>(R.id.birthdayDP).clearFocus()
        val d = SimpleDateFormat(dateFormat, Locale.getDefault()).format(calendar.time)
        callback.invoke(d)
        dismiss()
    }

    override fun onClick(view: View?) {
        // Each button is matched by identity against a fresh lookup of its view.
        if (view == requireView().findViewById<TextView>(R.id.positiveBTN)) {
            submitDate()
        } else if (view == requireView().findViewById<TextView>(R.id.negativeBTN)) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog is full width and its height
        // fits the content.
        setDialogSize(-1, -2)
    }

    override fun getAnimationStyle(): Int = R.style.NoDialogAnimation

    override fun getGravity(): Int = Gravity.CENTER

    override fun getLayoutId(): Int = R.layout.dialog_calendar
}
