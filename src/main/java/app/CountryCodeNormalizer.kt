package app

import java.util.Locale

/** A country's ISO code as the country lists key it: trimmed, upper case. */
object CountryCodeNormalizer {
    fun normalize(code: String): String = code.trim().uppercase(Locale.ROOT)
}
