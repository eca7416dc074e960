/*
 * Builds a CycleViewModel or a CycleListViewModel, giving either one the same repository, cycle id
 * and country code. Any other requested class is rejected.
 */
package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CycleViewModelFactory(private val repository: CycleRepository, private val cycleId: String, private val countryCode: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model: ViewModel
        if (modelClass == CycleViewModel::class.java) {
            model = CycleViewModel(this.repository, this.cycleId, this.countryCode)
        } else {
            // A class other than the two supported ones throws here instead of returning a model
            // of the wrong type, so the unchecked cast below only sees supported classes.
            if (modelClass != CycleListViewModel::class.java) {
                throw IllegalArgumentException("Unknown model class: " + modelClass.simpleName)
            }
            model = CycleListViewModel(this.repository, this.cycleId, this.countryCode)
        }
        return model as T
    }
}
