/*
 * Builds paged trending posts for category ALL from page 1, plus paged topics, once at
 * construction, passing this model's disposables to both calls. onCleared clears those
 * disposables.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import io.reactivex.disposables.CompositeDisposable

class TrendingPostViewModel(private val trendingPostRepository: TrendingPostRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    val posts: LiveData<PagedList<TrendingPost>> =
        trendingPostRepository.pagedPosts("ALL", 1, listOf(), true, null, disposables)
    val topics: LiveData<PagedList<CategoryItem>> = trendingPostRepository.pagedTopics(1, listOf(), disposables)

    /**
     * Resets the category to ALL before invalidating, so the reload uses ALL.
     */
    fun refresh() {
        trendingPostRepository.setCategory("ALL")
        trendingPostRepository.invalidate()
    }

    /**
     * Only records the category; unlike refresh, it does not invalidate.
     */
    fun selectCategory(categoryCode: String) {
        trendingPostRepository.setCategory(categoryCode)
    }

    public override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object
}
