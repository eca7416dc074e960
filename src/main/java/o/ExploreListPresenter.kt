/*
 * Forwards one explore-section fetch to the repository and passes what it returns to the base
 * presenter's submit.
 */
package o

import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable

class ExploreListPresenter(
    private val lifecycleOwner: LifecycleOwner,
    private val exploreSectionRepository: ExploreSectionRepository
) : BasePresenter<Item>(lifecycleOwner) {

    /**
     * Always asks for the first page with no search text, passing the inherited pages handler,
     * while the page number is still sent unchanged.
     */
    fun load(apiUrl: String, page: Int, initialValues: List<Item>, compositeDisposable: CompositeDisposable) {
        val firstPage = true
        val searchText = null
        val listLoadHandler = pages
        submit(exploreSectionRepository.fetch(
            apiUrl,
            page,
            initialValues,
            firstPage,
            searchText,
            compositeDisposable,
            listLoadHandler
        ))
    }
}
