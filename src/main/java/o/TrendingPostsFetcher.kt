/*
 * Pages trending posts for one category. load passes the category, page size, initial posts,
 * disposable container and a boundary callback built by PagedFetcher to the repository, along with
 * the fixed arguments false and 3, and submits the result.
 */
package o

import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable

class TrendingPostsFetcher(
    lifecycleOwner: LifecycleOwner,
    private val trendingPostRepository: TrendingPostRepository
) : PagedFetcher<TrendingPost>(lifecycleOwner) {
    fun load(category: String, requestedItemCount: Int, initialValues: List<TrendingPost>, compositeDisposable: CompositeDisposable) {
        submit(
            trendingPostRepository.fetch(
                category,
                requestedItemCount,
                initialValues,
                false,
                3,
                compositeDisposable,
                buildBoundaryCallback()
            )
        )
    }
}
