/*
 * Exposes paged explore posts that exist only after load is called; until then posts is null. Each
 * load swaps in a new LiveData from the repository, so observers must read posts again after every
 * load. retry asks the repository to invalidate its data.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import io.reactivex.disposables.CompositeDisposable
import o.ExplorePost as Post

class ExploreSectionLoaderViewModel(private val exploreSectionRepository: ExploreSectionRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private var postsLiveData: LiveData<PagedList<Post>>? = null

    val posts: LiveData<PagedList<Post>>?
        get() = postsLiveData

    /**
     * The repository takes the seed posts before the start page, the reverse of this method's
     * parameter order.
     */
    fun load(apiUrl: String, initialPage: Int, initialValues: List<Post>) {
        postsLiveData =
            exploreSectionRepository.pagedPosts(apiUrl, initialValues, initialPage)
    }

    fun retry() {
        exploreSectionRepository.invalidate()
    }

    public override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
