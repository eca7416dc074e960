package com.belsarel.mall.widget.monthyearpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * The year list of the month-year picker (month_picker_view's yearView): one row a year from
 * minYear to maxYear, the chosen one checked.
 */
class YearPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {
    var onYearSelected: ((Int) -> Unit)? = null

    fun setRange(minYear: Int, maxYear: Int, selectedYear: Int) {
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, (minYear..maxYear).map { it.toString() })
        choiceMode = CHOICE_MODE_SINGLE
        setItemChecked(selectedYear - minYear, true)
        setOnItemClickListener { _, _, position, _ -> onYearSelected?.invoke(minYear + position) }
    }
}
