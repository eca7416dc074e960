package o

import common.formatAmount
import common.formatMagnitude

/** The numbers the screens show: counts and gem amounts grouped (1,234; 1.45M from a million on), money with two decimals. */
object NumberFormatter {
    fun format(value: Number): String = value.formatMagnitude()

    fun formatAmount(value: Double): String = value.formatAmount()

    fun formatDecimal(value: Double, decimals: Int): String = "%,.${decimals}f".format(value)
}
