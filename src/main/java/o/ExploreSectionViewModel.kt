/*
 * Builds paged explore posts once, at construction, from the url, start page and seed posts given
 * to the constructor. It keeps that LiveData for the model's whole life.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import io.reactivex.disposables.CompositeDisposable
import o.ExplorePost as Post

class ExploreSectionViewModel(
    private val exploreSectionRepository: ExploreSectionRepository,
    apiUrl: String,
    initialPage: Int,
    initialValues: List<Post>
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * The repository takes the seed list before the start page, unlike the constructor.
     */
    var posts: LiveData<PagedList<Post>> =
        exploreSectionRepository.pagedPosts(apiUrl, initialValues, initialPage)
        private set

    fun retry() {
        // Retry reloads from the start page.
        exploreSectionRepository.invalidate()
    }

    public override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
