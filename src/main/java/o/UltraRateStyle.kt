package o

import com.belsarel.ultrarate.R
import common.formatDecimal
import common.formatMagnitude

/**
 * An ultra-rate option card's colours and background for its rating. The rating tiers' thresholds are not defined here, so every
 * rating takes the first card design.
 */
class RateStyle {
    fun rateColor(): Int = R.color.ultrarate_card_text_1

    fun ultraRateColor(): Int = R.color.ultrarate_card_text_1

    fun isElevated(): Boolean = false

    fun cardBackground(): Int = R.drawable.ultrarate_plaque_bg_1

    fun usedBadge(): Int = R.drawable.ultrarate_option_used
}

fun rateStyleOf(rating: Double): RateStyle = RateStyle()

/** An option's amount in full, two decimals and grouped, then [suffix]. */
fun formatAmount(amount: Double, suffix: String): String = amount.formatDecimal() + suffix

/** An option's amount shortened for the narrow grid (1.2K). */
fun formatShortAmount(amount: Double): String = amount.formatMagnitude()
