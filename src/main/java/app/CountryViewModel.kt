package app

import androidx.lifecycle.ViewModel

/** The country view model app.CountryViewModelFactory makes; it holds what the factory gives it (no member is called). */
class CountryViewModel(
    val repository: CountryRepository,
    val dataSource: CountryDataSource?,
    val countryCode: String
) : ViewModel()
