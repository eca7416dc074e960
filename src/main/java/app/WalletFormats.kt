package app

import android.widget.TextView
import o.CurrencyFormatter
import o.DateFormatUtils
import o.StatusTextUtils

// The buy-gem order detail's amounts, dates and statuses, as the history rows show them.

fun formatAmount(amount: Double): String = CurrencyFormatter.format(amount)

fun String.toFormattedDate(pattern: String): String = DateFormatUtils.formatDate(this, pattern)

fun TextView.applyStatus(status: String) = StatusTextUtils.setStatusText(this, status)
