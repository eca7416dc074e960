/*
 * Builds ExploreViewModel from the injected repository for ViewModelProvider; any other requested
 * class throws IllegalArgumentException.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

internal class ExploreViewModelFactory @Inject constructor(
    private val exploreListRepository: ExploreListRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass != ExploreViewModel::class.java) {
            throw IllegalArgumentException("Cannot create ViewModel of type ${modelClass.simpleName}")
        }
        // The unchecked cast holds because modelClass was just matched against ExploreViewModel.
        return createViewModel() as T
    }

    private fun createViewModel(): ExploreViewModel = ExploreViewModel(exploreListRepository)
}
