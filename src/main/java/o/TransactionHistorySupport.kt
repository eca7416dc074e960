package o

import android.widget.TextView

// The wallet rows' formats (o.CurrencyFormatter, o.DateFormatUtils, o.StatusTextUtils) under the names o/TransactionHistoryHolder.kt calls.
fun Double?.toCurrency(): String = CurrencyFormatter.format(this)

fun String.formatDate(pattern: String): String = DateFormatUtils.formatDate(this, pattern)

fun TextView.setStatusText(status: String) = StatusTextUtils.setStatusText(this, status)
