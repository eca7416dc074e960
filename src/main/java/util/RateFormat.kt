package util

import com.belsarel.ultrarate.model.UltraRateUser
import o.formatAmount

/** A plaque's rating and gem amounts as the designs print them: grouped, two decimals, then the suffix. */
object RateFormat {
    fun format(amount: Double, suffix: String): String = formatAmount(amount, suffix)
}

/** Told when a plaque's or reply's sender is tapped (never for an anonymous sender). */
interface UserInfoClickListener {
    fun onUserInfoClick(ultraRateUser: UltraRateUser)
}
