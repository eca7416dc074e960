package app

import android.widget.ImageView
import common.formatDecimal
import o.CountryImageLoader

/** Shows a country's flag: the one given, else the wallet country's. */
fun ImageView.loadCountryFlag(countryCode: String? = null) = CountryImageLoader.load(this, countryCode)

/** A gem amount as the pop-ups show it, grouped with two decimals (1,234.50). */
fun Double.toDisplayText(): String = formatDecimal()

/** Shows the signed-in user's (wallet) country flag. */
fun ImageView.loadCurrentCountryFlag() = loadCountryFlag()

/** Shows the wallet country's flag in a pop-up's amount row. */
fun loadCountryFlag(imageView: ImageView) = imageView.loadCountryFlag()

/** A whole gem or credit amount as the pop-ups show it, grouped with two decimals. */
fun formatAmount(amount: Long): String = formatAmount(amount.toDouble())
