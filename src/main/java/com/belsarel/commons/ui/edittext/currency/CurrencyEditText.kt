package com.belsarel.commons.ui.edittext.currency

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An amount field: [amount] is the typed number without its grouping separators ("1,200,000" is 1200000.0), 0.0 when
 * nothing or no number is typed.
 */
class CurrencyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    val amount: Double
        get() = text?.toString()?.replace(",", "")?.toDoubleOrNull() ?: 0.0

    fun getNumericValue(): Double = amount

    /** The typed budget in whole gems. */
    fun parseBudget(): Long = amount.toLong()

    fun setMaxDigits(digits: Int) {
        filters = arrayOf(android.text.InputFilter.LengthFilter(digits))
    }
}
