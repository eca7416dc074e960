package app

import java.math.BigDecimal
import java.math.RoundingMode

object BalanceUtils {
    /** A balance as the wallet keeps it: two decimals, the rest cut off (12.349 is 12.34). */
    fun normalize(value: Double): Double = BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).toDouble()
}
