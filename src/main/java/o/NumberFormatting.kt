/*
 * Formats numbers as text, either grouping their digits or cutting the part after a separator.
 */
package o

import java.text.DecimalFormat

fun Number.formatWithGrouping(): String {
    val formatter = DecimalFormat("#,###,###")
    // The pattern has no fraction digits, so 1234567.8 prints as 1,234,568, using the locale's
    // separator.
    return formatter.format(this.toString().toDouble())
}

fun formatNumber(number: String, decimal: Int, thousandSeparator: Char): String {
    val parts = number.split(thousandSeparator).toMutableList()
    // Only a string with exactly one separator is cut. formatNumber("12.3456", 2, '.') gives
    // "12.34", while "12" or "1.2.3" come back unchanged.
    if (parts.size != 2) {
        return number
    }
    parts[1] = parts[1].take(decimal)
    return parts.joinToString(thousandSeparator.toString())
}
