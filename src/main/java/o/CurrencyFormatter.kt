package o

import java.text.DecimalFormat

/** Gem and money amounts as the wallet rows show them: grouped, two decimals ("1,250.50"). */
object CurrencyFormatter {
    fun format(amount: Double?): String = DecimalFormat("#,##0.00").format(amount ?: 0.0)
}
