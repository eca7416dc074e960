/*
 * Helpers for parsing numbers that depend on the locale. parseNumber removes the grouping
 * separator and the currency symbol through stripSeparators, then parses the rest with the
 * locale's NumberFormat and returns 0 when parsing fails. toLocale builds a Locale from a language
 * tag and falls back to the default locale when the tag is malformed.
 */
package o

import android.os.Build
import java.text.NumberFormat
import java.text.ParseException
import java.util.IllformedLocaleException
import java.util.Locale

fun stripSeparators(value: String, groupingSeparator: String, currencySymbol: String): String {
    return value
        .replace(groupingSeparator, "")
        .replace(currencySymbol, "")
}

fun parseNumber(locale: Locale, value: String, groupingSeparator: String, currencySymbol: String): Number {
    val stripped = stripSeparators(value, groupingSeparator, currencySymbol)
    return try {
        // For example, with the US locale "$1,234.50", "," and "$" are stripped to "1234.50",
        // which parses to 1234.5.
        NumberFormat.getInstance(locale).parse(stripped)
    } catch (e: ParseException) {
        0
    }
}

fun toLocale(localeTag: String): Locale {
    return try {
        Locale.Builder().setLanguageTag(localeTag).build()
    } catch (e: IllformedLocaleException) {
        Locale.getDefault()
    }
}

/**
 * Lollipop is API level 21.
 */
fun isAtLeastLollipop() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
