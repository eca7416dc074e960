/*
 * Supplies ExploreSectionViewModel instances built from the injected repository, url, start page
 * and seed posts, so that a ViewModelProvider can create the model with those constructor
 * arguments.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import o.ExplorePost as Post

class ExploreSectionViewModelFactory @Inject constructor(
    private val exploreSectionRepository: ExploreSectionRepository,
    private val apiUrl: String,
    private val initialPage: Int,
    private val initialValues: List<Post>
) : ViewModelProvider.Factory {
    /**
     * Only the exact class ExploreSectionViewModel matches. A subclass or any other class falls
     * through to the exception, which names the requested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == ExploreSectionViewModel::class.java) {
            // The unchecked cast holds because modelClass was just checked to equal this class.
            return ExploreSectionViewModel(
                exploreSectionRepository = exploreSectionRepository,
                apiUrl = apiUrl,
                initialPage = initialPage,
                initialValues = initialValues
            ) as T
        }
        throw IllegalArgumentException("Cannot create ViewModel of type ${modelClass.simpleName}")
    }
}
