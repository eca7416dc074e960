/*
 * Lets ViewModelProvider build a CountryViewModel from a repository, an optional data source and a
 * country code, which the default factory cannot pass in.
 */
package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CountryViewModelFactory(
    private val repository: CountryRepository,
    private val dataSource: CountryDataSource?,
    private val countryCode: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CountryViewModel(repository, dataSource, countryCode) as T
    }
}
