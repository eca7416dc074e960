/*
 * Renders one date-type dynamic form field in a RecyclerView and lets the user pick its value,
 * writing the chosen string back into the DynamicFields item's fieldValue. bind chooses the layout
 * from item.format: a from/to year range with two year pickers, a year, month or month/year
 * picker, or a full date picker for any other format. In summary mode it only shows the stored
 * value and sets no click listeners. Both private picker helpers read and update the holder's own
 * Calendar, so each dialog opens on the last date picked through this holder.
 */
package com.belsarel.mall.ui.billspayment.adapter.viewholder

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.DynamicFields
import com.belsarel.mall.widget.dialog.DialogManager
import com.belsarel.mall.widget.monthyearpicker.MonthPickerDialog
import util.AppLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarViewHolder(view: View, private val parentContext: Context): RecyclerView.ViewHolder(view) {

    /**
     * Starts at the current moment and is changed only by the two picker helpers, which keep the
     * last picked date here for the next dialog.
     */
    private var cal = Calendar.getInstance()

    fun bind(item: DynamicFields, isSummary: Boolean = false) {
        itemView.apply {

            // Keeps RecyclerView from reusing this holder for another position while its click
            // listeners still write into this item.
            setIsRecyclable(false)
            // Builds the title, e.g. label "Due" gives "Due:" when required and "Due (Optional):"
            // otherwise.
            findViewById<TextView>(R.id.tv_date_title).text = buildString {
                if (item.isRequired) {
                    append(item.label).append(':')
                } else {
                    append(item.label).append(" (Optional)").append(':')
                }
            }
            if (!isSummary) {
                if (item.format.equals(YEAR_RANGE_DATE_FORMAT, ignoreCase = true)) {
                    // A year range is stored as "from-to"
                    var fromDate = item.fieldValue?.split("-")?.firstOrNull() ?: ""
                    // Only a value containing "-" has an end year, so "2020-2023" gives from
                    // "2020" and to "2023", while "2020" gives from "2020" and an empty end.
                    var toDate = item.fieldValue?.let { if (it.contains("-")) item.fieldValue?.split("-")?.lastOrNull() ?: "" else "" } ?: ""
                    findViewById<LinearLayout>(R.id.ll_date_parent).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_date_range_parent).visibility = View.VISIBLE
                    // An empty part shows the lowercased format part as a hint; since the format
                    // matched "YYYY-YYYY", splitting it always gives two parts, so each box reads
                    // "(yyyy)".
                    findViewById<TextView>(R.id.tv_date1).text = fromDate.ifEmpty { "(${item.format?.split("-")?.firstOrNull()?.lowercase(Locale.getDefault())})" }
                    findViewById<TextView>(R.id.tv_date2).text = toDate.ifEmpty { "(${item.format?.split("-")?.get(1)?.lowercase(Locale.getDefault())})" }
                    findViewById<TextView>(R.id.tv_date1).setOnClickListener {
                        // fromDate and toDate are locals captured by both listeners, so each pick
                        // rewrites the whole value from both; picking only the start year 2021
                        // stores "2021-".
                        DialogManager.showYearPickerDialog(itemView.context, minYear = 2000) { fromDate = it.toString(); findViewById<TextView>(R.id.tv_date1).text = it.toString();  item.fieldValue =  "$fromDate-$toDate" }
                    }
                    findViewById<TextView>(R.id.tv_date2).setOnClickListener {
                        DialogManager.showYearPickerDialog(itemView.context, minYear = 2000) { toDate = it.toString(); findViewById<TextView>(R.id.tv_date2).text = it.toString(); item.fieldValue =  "$fromDate-$toDate"  }
                    }
                    AppLog.getInstance().debug(TAG, "fieldValue :: ${item.fieldValue}")
                } else {
                    findViewById<LinearLayout>(R.id.ll_date_range_parent).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_date_parent).visibility = View.VISIBLE
                    // With no stored value the lowercased format is shown as a hint, e.g.
                    // "MM/YYYY" shows "mm/yyyy".
                    findViewById<TextView>(R.id.tv_date).text = if (!item.fieldValue.isNullOrEmpty()) item.fieldValue else item.format?.lowercase(Locale.getDefault()).toString()
                    findViewById<LinearLayout>(R.id.ll_date_parent).setOnClickListener {
                        AppLog.getInstance().debug(TAG, "Format :: ${item.format}")
                        when {
                            item.format.equals(YEAR_DATE_FORMAT, ignoreCase = true) -> {
                                // A null label skips the picker, so the click does nothing.
                                item.label?.let { label ->
                                    showMonthYearPicker(label, YEAR_DATE_FORMAT, callback = { displayDate, fieldValue ->
                                        findViewById<TextView>(R.id.tv_date).text = displayDate
                                        item.fieldValue = fieldValue
                                        AppLog.getInstance().debug(TAG, "fieldValue :: ${item.fieldValue}")
                                    })
                                }
                            }
                            item.format.equals(MONTH_DATE_FORMAT, ignoreCase = true) -> {
                                item.label?.let { label ->
                                    showMonthYearPicker(label, MONTH_DATE_FORMAT, callback = { displayDate, fieldValue ->
                                        findViewById<TextView>(R.id.tv_date).text = displayDate
                                        item.fieldValue = fieldValue
                                        AppLog.getInstance().debug(TAG, "fieldValue :: ${item.fieldValue}")
                                    })
                                }
                            }
                            item.format.equals(MONTH_YEAR_DATE_FORMAT, ignoreCase = true) -> {
                                item.label?.let { label ->
                                    showMonthYearPicker(label, MONTH_YEAR_DATE_FORMAT, callback = { displayDate, fieldValue ->
                                        findViewById<TextView>(R.id.tv_date).text = displayDate
                                        item.fieldValue = fieldValue
                                        AppLog.getInstance().debug(TAG, "fieldValue :: ${item.fieldValue}")
                                    })
                                }
                            }
                            else -> {
                                // Any format not matched above, including null, opens the full
                                // date picker with item.dateFormat as its output pattern.
                                showPickUpDatePicker(item.dateFormat) { fieldValue ->
                                    item.fieldValue = fieldValue
                                    AppLog.getInstance().debug(TAG, "fieldValue :: ${item.fieldValue}")
                                }
                            }
                        }
                    }
                }
                findViewById<View>(R.id.view_calendar_line).setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.black))
            } else {
                findViewById<View>(R.id.view_calendar_line).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_dark_gray))
                findViewById<TextView>(R.id.tv_date).text = item.fieldValue
            }
        }
    }

    private fun showPickUpDatePicker(dateFormat: String?, callback:(String) -> Unit) {
        // A null dateFormat falls back to DEFAULT_DATE_FORMAT.
        val dateFormatter = SimpleDateFormat(dateFormat ?: DEFAULT_DATE_FORMAT, Locale.getDefault())
        // The dialog opens on the date held in cal.
        val date = cal.get(Calendar.DAY_OF_MONTH)
        val month = cal.get(Calendar.MONTH)
        val year = cal.get(Calendar.YEAR)
        val datePickerDialog = DatePickerDialog(
            itemView.context,
            { _, year_, monthOfYear, dayOfMonth ->
                cal[Calendar.YEAR] = year_
                cal[Calendar.MONTH] = monthOfYear
                cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                // The formatted date goes to the callback and is also written into tv_date here,
                // because the callback in bind only stores it.
                callback(dateFormatter.format(cal.time))
                itemView.findViewById<TextView>(R.id.tv_date).text = dateFormatter.format(cal.time)
            },
            year, month, date
        )
        // Replaces the negative button with one that has no text and no listener.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, null, null as DialogInterface.OnClickListener?)
        datePickerDialog.show()
    }

    /**
     * The builder is created with parentContext rather than itemView.context.
     */
    private fun showMonthYearPicker(title: String, monthYearDateFormat: String, callback:(String, String) -> Unit) {
        val month = cal.get(Calendar.MONTH)
        val year = cal.get(Calendar.YEAR)

        MonthPickerDialog.Builder(
            parentContext,
            { monthOfYear, year_ ->
                val dayOfMonth = cal[Calendar.DAY_OF_MONTH]
                // The day is set to 1 before the year and month change, so getActualMaximum below
                // measures the picked month; e.g. a held day of 31 with February picked in a
                // non-leap year becomes 28.
                cal[Calendar.DAY_OF_MONTH] = 1
                cal[Calendar.YEAR] = year_
                // Year and month are replaced and the day of month is kept, limited to the last
                // day of the picked month so the date stays in that month.
                cal[Calendar.MONTH] = monthOfYear
                cal[Calendar.DAY_OF_MONTH] = minOf(dayOfMonth, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
                val date = cal.time

                when {
                    // The result is chosen by the format constant, compared ignoring case as in
                    // bind.
                    monthYearDateFormat.equals(YEAR_DATE_FORMAT, ignoreCase = true) -> {
                        // Uppercase "Y" is week year in SimpleDateFormat, so each pattern built
                        // from a "Y" constant swaps it for "y" first.
                        val yearFormat = SimpleDateFormat(YEAR_VALUE_FORMAT.replace('Y', 'y'), Locale.getDefault())
                        // The patterns use the calendar year "y" rather than the week year "Y",
                        // so 2024 gives "2024" for display
                        // and "24" as the value.
                        val shortYearFormat = SimpleDateFormat(YEAR_DATE_FORMAT.replace('Y', 'y'), Locale.getDefault())
                        val displayText = yearFormat.format(date)
                        val fieldValue = shortYearFormat.format(date)
                        callback(displayText, fieldValue)
                    }
                    // The display gets the full month name in the default locale, while the stored
                    // value is the two-digit month, e.g. March gives "03".
                    monthYearDateFormat.equals(MONTH_DATE_FORMAT, ignoreCase = true) -> {
                        val monthFormat = SimpleDateFormat(MONTH_VALUE_FORMAT, Locale.getDefault())
                        val shortMonthFormat = SimpleDateFormat(MONTH_DATE_FORMAT, Locale.getDefault())
                        val displayText = monthFormat.format(date)
                        val fieldValue = shortMonthFormat.format(date)
                        callback(displayText, fieldValue)
                    }
                    else -> {
                        // Month and year are displayed and stored the same way, e.g. March gives
                        // "03" plus "/" and the four-digit year.
                        val displayFormat = SimpleDateFormat(MONTH_YEAR_DATE_FORMAT.replace('Y', 'y'), Locale.getDefault())
                        val displayText = displayFormat.format(date)
                        val fieldValue = displayFormat.format(date)
                        callback(displayText, fieldValue)
                    }
                }
            },
            year,
            month
        )
            .setActivatedMonth(month)
            .setTitle(title)
            .setMinYear(year - MIN_MAX_YEAR)
            .setMaxYear(year + MIN_MAX_YEAR)
            .apply {
                // A format matching none of the three constants builds no dialog; bind calls this
                // only with those three.
                when {
                    monthYearDateFormat.equals(YEAR_DATE_FORMAT, ignoreCase = true) -> {
                        showYearOnly().build().show()
                    }
                    monthYearDateFormat.equals(MONTH_DATE_FORMAT, ignoreCase = true) -> {
                        showMonthOnly().build().show()
                    }
                    monthYearDateFormat.equals(MONTH_YEAR_DATE_FORMAT, ignoreCase = true) -> {
                        build().show()
                    }
                }
            }
    }

    companion object {
        private val TAG = CalendarViewHolder::class.java.simpleName

        /**
         * The format constants are matched against item.format ignoring case, and any "Y" in them
         * becomes "y" before formatting.
         */
        const val MONTH_YEAR_DATE_FORMAT = "MM/YYYY"

        const val MONTH_VALUE_FORMAT = "MMMM"

        const val MONTH_DATE_FORMAT = "MM"

        const val YEAR_VALUE_FORMAT = "YYYY"

        const val YEAR_DATE_FORMAT = "YY"

        const val DEFAULT_DATE_FORMAT = "yyyy-MM-dd"

        /**
         * Number of years on each side of the held year that the month/year picker allows.
         */
        const val MIN_MAX_YEAR = 5

        /**
         * Marks a from/to year range whose value is stored as two years joined by "-".
         */
        const val YEAR_RANGE_DATE_FORMAT = "YYYY-YYYY"
    }
}
