/*
 * Pages explore section items: load hands the URL, page size, initial items, disposable container
 * and a boundary callback built by PagedFetcher to the repository, then submits the repository's
 * result.
 */
package o

import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable

class ExploreSectionFetcher(
    private val lifecycleOwner: LifecycleOwner,
    private val exploreSectionRepository: ExploreSectionRepository
) : PagedFetcher<ExploreSectionItem>(lifecycleOwner) {
    fun load(apiUrl: String, requestedItemCount: Int, initialValues: List<ExploreSectionItem>, compositeDisposable: CompositeDisposable) {
        val liveData = exploreSectionRepository.fetch(
            apiUrl,
            requestedItemCount,
            initialValues,
            compositeDisposable,
            buildBoundaryCallback()
        )
        submit(liveData)
    }
}
