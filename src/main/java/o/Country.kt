package o

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * A country of the phone pickers (o.CountryList holds the table): its name, two- and three-letter
 * ISO codes and dial code ("+63"). The flag is the bundled asset of the two-letter code; the hint
 * is the region's example mobile number, without the dial code.
 */
class Country(val name: String, val code: String, val iso3: String, val dialCode: String) {

    val flagUrl: String
        get() = CountryList.flagUrl(code)

    val hint: String?
        get() = PhoneNumberUtil.getInstance()
            .getExampleNumberForType(code, PhoneNumberUtil.PhoneNumberType.MOBILE)
            ?.nationalNumber?.toString()

    fun iso2Code(): String = code

    fun iso3Code(): String = iso3

    fun phoneCode(): String = dialCode

    fun dialCode(): String = dialCode

    fun flagUrl(): String = flagUrl

    fun exampleNumber(): String? = hint
}
