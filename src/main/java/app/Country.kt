/*
 * Holds one country's name, two codes, phone prefix and flag, all optional. Equality is by value
 * over these five fields.
 */
package app

class Country(
    var countryName: String? = null,
    var countryIsoCode: String? = null,
    var countryIsoCode2: String? = null,
    var countryPhoneCode: String? = null,
    var countryFlag: String? = null
) {
    /**
     * Recomputed on every read from countryIsoCode, with an empty string passed when that code is
     * null. It takes no part in equals or hashCode.
     */
    val normalizedCountryIsoCode: String
        get() = CountryCodeNormalizer.normalize(countryIsoCode ?: "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Country) return false

        if (countryName != other.countryName) return false
        if (countryIsoCode != other.countryIsoCode) return false
        if (countryIsoCode2 != other.countryIsoCode2) return false
        if (countryPhoneCode != other.countryPhoneCode) return false
        if (countryFlag != other.countryFlag) return false

        return true
    }

    /**
     * Null fields hash as 0, which matches equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = countryName?.hashCode() ?: 0
        result = 31 * result + (countryIsoCode?.hashCode() ?: 0)
        result = 31 * result + (countryIsoCode2?.hashCode() ?: 0)
        result = 31 * result + (countryPhoneCode?.hashCode() ?: 0)
        result = 31 * result + (countryFlag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Country(countryName=$countryName, countryIsoCode=$countryIsoCode, countryIsoCode2=$countryIsoCode2, countryPhoneCode=$countryPhoneCode, countryFlag=$countryFlag)"
    }
}
