/*
 * Forwards a country picked in the dialog to the fragment's onPhoneCountryPicked.
 */
package o

internal class PhoneCountryListener(private val fragment: PhoneEditFragment) : CountryPickerDialog.OnCountryPickedListener {
    override fun onCountryPicked(country: Country) {
        fragment.onPhoneCountryPicked(country)
    }
}
