/*
 * Forwards a country picked in the dialog to the fragment's onCurrentCountryPicked.
 */
package o

class CodeCountryListener(private val fragment: PhoneEditFragment) : CountryPickerDialog.OnCountryPickedListener {
    override fun onCountryPicked(country: Country) {
        fragment.onCurrentCountryPicked(country)
    }
}
