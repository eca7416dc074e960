package com.belsarel.mall.widget.monthyearpicker

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.belsarel.mall.databinding.MonthPickerDialogBinding

/**
 * A dialog to pick a month and a year (or only one of them), as the bill's calendar fields open it
 * through [Builder]; OK hands the picked month (0-11) and year to the listener.
 */
class MonthPickerDialog private constructor(context: Context, builder: Builder) : AlertDialog(context) {

    fun interface OnDateSetListener {
        fun onDateSet(selectedMonth: Int, selectedYear: Int)
    }

    init {
        val picker = MonthPickerDialogBinding.inflate(LayoutInflater.from(context)).monthPicker
        picker.init(builder.activatedMonth, builder.activatedYear, builder.minYear, builder.maxYear, builder.monthOnly, builder.yearOnly)
        picker.onOk = {
            builder.listener.onDateSet(picker.selectedMonth, picker.selectedYear)
            dismiss()
        }
        picker.onCancel = { dismiss() }
        setTitle(builder.title)
        setView(picker)
    }

    class Builder(private val context: Context, internal val listener: OnDateSetListener, internal var activatedYear: Int, internal var activatedMonth: Int) {
        internal var minYear = activatedYear
        internal var maxYear = activatedYear
        internal var title: String? = null
        internal var monthOnly = false
        internal var yearOnly = false

        fun setActivatedMonth(month: Int) = apply { activatedMonth = month }
        fun setTitle(title: String) = apply { this.title = title }
        fun setMinYear(year: Int) = apply { minYear = year }
        fun setMaxYear(year: Int) = apply { maxYear = year }
        fun showMonthOnly() = apply { monthOnly = true }
        fun showYearOnly() = apply { yearOnly = true }
        fun build() = MonthPickerDialog(context, this)
    }
}
