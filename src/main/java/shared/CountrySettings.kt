package shared

import o.PreferencesStore

/** The signed-in user's country (the wallet country saved at log-in); empty when none is saved. */
object CountrySettings {
    val countryCode: String get() = PreferencesStore.readWalletCountryCode()
}
