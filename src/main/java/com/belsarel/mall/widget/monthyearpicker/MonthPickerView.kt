package com.belsarel.mall.widget.monthyearpicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import com.belsarel.mall.databinding.MonthPickerViewBinding
import java.text.DateFormatSymbols

/**
 * The month-year picker's body (month_picker_view): the month list and the year list, with OK and
 * Cancel. A month-only or year-only picker hides the other list.
 */
class MonthPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = MonthPickerViewBinding.inflate(LayoutInflater.from(context), this, true)
    var selectedMonth = 0
        private set
    var selectedYear = 0
        private set
    var onOk: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    init {
        binding.okAction.setOnClickListener { onOk?.invoke() }
        binding.cancelAction.setOnClickListener { onCancel?.invoke() }
        binding.yearView.onYearSelected = { selectedYear = it }
        binding.listview.setOnItemClickListener { _, _, position, _ -> selectedMonth = position }
    }

    fun init(month: Int, year: Int, minYear: Int, maxYear: Int, monthOnly: Boolean, yearOnly: Boolean) {
        selectedMonth = month
        selectedYear = year
        binding.listview.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice,
            DateFormatSymbols.getInstance().months.filter { it.isNotEmpty() })
        binding.listview.choiceMode = ListView.CHOICE_MODE_SINGLE
        binding.listview.setItemChecked(month, true)
        binding.yearView.setRange(minYear, maxYear, year)
        binding.listview.visibility = if (yearOnly) View.GONE else View.VISIBLE
        binding.yearView.visibility = if (monthOnly) View.GONE else View.VISIBLE
    }
}
