/*
 * Turns numbers into short display strings: values of 1,000 and up get one decimal and a letter
 * suffix, smaller ones get grouping separators, and formatTwoDecimals always keeps two decimals.
 */
package o

import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

object CountFormatter {

    @JvmStatic
    fun formatCount(count: Number): String {
        val value = count.toLong()
        val suffixes = charArrayOf(' ', 'K', 'M', 'B', 'T', 'P', 'E')
        val floatValue = value.toDouble()
        // Digit count minus one; e.g. 1,500,000 gives power 6 and thousands 2, so 1.5 is printed
        // with suffix M as 1.5M.
        val power = floor(log10(floatValue)).toInt()
        val thousands = power / 3
        return if (power >= 3 && thousands < suffixes.size) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(DecimalFormat("#0.0").format(floatValue / 10.0.pow(thousands * 3.0)))
            stringBuilder.append(suffixes[thousands]).toString()
        } else {
            DecimalFormat("#,##0").format(value)
        }
    }

    @JvmStatic
    fun formatTwoDecimals(count: Double): String {
        return DecimalFormat("#,##0.00").format(count)
    }
}
