package common

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.pow

fun Double.formatDecimal(): String {
    val decimalFormat = DecimalFormat("###,###,##0.00")
    return decimalFormat.format(this)
}



fun Double.formatAmount():String{
    return if (this < 10000) {
        DecimalFormat("#,##0.00").format(this)
    } else {
        this.formatCompact() ?: ""
    }
}


/** Returns 0.0 if the receiver is null. */
fun Double?.toDoubleOrZero(): Double {
    return this ?: 0.0
}

/** True if this double value is negative (less than 0). */
fun Double?.isNegative(): Boolean {
    return this.toDoubleOrZero() < 0.0
}

/**
 * Returns the provided double with a '-' or '+' sign prefix.
 * Example: -100.00, +10.00
 */
fun Double?.formatSigned(): String {
    return if (isNegative()) {
        val positive = abs(this.toDoubleOrZero())
        // Format the positive value and re-apply a negative sign for clarity
        "-" + positive.formatPlain()
    } else {
        "+" + this.toDoubleOrZero().formatPlain()
    }
}

/** Formats double with grouping and at least two decimals (no currency). */
fun Double.formatPlain(): String {
    val symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
    val fmt = DecimalFormat("###,###,##0.00", symbols)
    fmt.maximumFractionDigits = 340
    return fmt.format(this)
}


/** Formats a number with two decimals; anything that is not a number formats as 0. */
fun Any.formatFloat(): String {
    val number: Number = try {
        this as? Number ?: 0.0f
    } catch (e: Exception) {
        0.0f
    }
    return "%,.2f".format(number.toFloat())
}


fun Number?.formatWholeNumber(): String {
    var value = 0L
    try {
        value = (this ?: 0).toLong()
    } catch (e: Exception) {
        // keeps 0 when the conversion fails
    }
    return "%,d".format(value)
}


fun Number.formatCompact(): String {
    val value = this.toDouble()
    return when {
        value < 1e3 -> DecimalFormat("#,##0.00").format(value)
        else -> {
            val exp = (ln(value) / ln(1e3)).toInt()
            val suffix = "KMBTPE"[exp - 1]

            // remove decimals from string representation
            var formatted = (value / 1e3.pow(exp.toDouble())).toString()
            for (i in formatted.indices) {
                if (formatted[i] == '.') {
                    formatted = formatted.substring(0, i)
                    break
                }
            }

            // choose pattern by integer digits
            val pattern = when {
                formatted.length >= 3 -> "###"
                else -> "###.##"
            }

            val df = DecimalFormat(pattern).apply {
                roundingMode = RoundingMode.DOWN
            }

            val num = value / 1e3.pow(exp.toDouble())
            "${df.format(num)}${suffix}"
        }
    }
}

fun Number?.formatMagnitude(): String {
    // Null-safe: treat null as 0.0
    val value = this?.toDouble() ?: 0.0

    return when {
        // Special handling for any value less than 1 million (e.g., 10,050)
        value < 1e6 -> "%,d".format(value.toInt())

        // Compact format for millions, billions, trillions, etc. (e.g., 1.00M, 1.45B, 2.50T)
        else -> {
            val exp = (ln(value) / ln(1e3)).toInt()
            val suffix = "KMBTPE"[exp - 1]
            var formatted = (value / 1e3.pow(exp.toDouble())).toString()
            for (i in formatted.indices) {
                if (formatted[i] == '.') {
                    formatted = formatted.substring(0, i)
                    break
                }
            }
            val pattern = when {
                formatted.length >= 3 -> "###"
                else -> "###.00"
            }
            val df = DecimalFormat(pattern).apply {
                roundingMode = RoundingMode.DOWN
            }

            // Format the value using the calculated pattern and suffix
            "${df.format(value / 1e3.pow(exp.toDouble()))}${suffix}"
        }
    }
}
