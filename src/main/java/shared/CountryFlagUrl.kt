package shared

import o.CountryList

/** The picture of a country's flag (two- or three-letter code): CountryList's flag files. */
object CountryFlagUrl {
    fun forCountry(countryCode: String): String = CountryList.flagUrl(countryCode)
}
