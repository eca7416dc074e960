package o

import org.junit.Assert.assertEquals
import org.junit.Test

// The phone editor's country lookups (dial code prefix and flag of the picked country).
class CountryListTest {

    @Test
    fun sharedDialCodesResolveToTheFirstListedCountry() {
        assertEquals("Canada", CountryList.findByDialCode("+1")?.name)
        assertEquals("PH", CountryList.findByDialCode("+63")?.iso2Code())
        assertEquals(null, CountryList.findByDialCode("63"))
    }

    @Test
    fun flagsComeFromTheTwoLetterCode() {
        assertEquals("file:///android_asset/flags/de.png", CountryList.flagUrl("DEU"))
        assertEquals("file:///android_asset/flags/us.png", CountryList.flagUrl("US"))
        assertEquals("/", CountryList.flagUrl(""))
    }
}
