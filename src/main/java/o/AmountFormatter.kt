package o

import com.belsarel.R
import common.formatDecimal

/** Gem and money amounts as the screens show them (1,234.50; none as 0.00), and an ad-credit row's colour (a debit is negative). */
object AmountFormatter {
    fun format(amount: Number?): String = (amount?.toDouble() ?: 0.0).formatDecimal()

    fun colorRes(amount: Double?): Int = if ((amount ?: 0.0) < 0) R.color.campaign_debit_color else R.color.campaign_credit_color
}
