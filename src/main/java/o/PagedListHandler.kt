/*
 * Tracks a paged list's LiveData along with two flags, front loading and empty, which a boundary
 * callback updates as the list loads. setDataSource or submit must come before observe, because
 * observe attaches the observer only to a source that is already set. Every observe and remove
 * call goes through owner, so with a null owner they do nothing.
 */
package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList

open class PagedListHandler<T : Any>(private var owner: LifecycleOwner? = null) {

    private val frontLoading = MutableLiveData<Boolean>()
    private val emptyState = MutableLiveData<Boolean>()
    private var dataSource: LiveData<PagedList<T>>? = null
    private var hasMore: Boolean = false

    protected val boundaryCallback: PagedList.BoundaryCallback<T> = object : PagedList.BoundaryCallback<T>() {
        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
            // Empty is reported only when no more items are expected. With hasMore true, zero
            // loaded items still counts as not empty.
            emptyState.value = !hasMore
        }

        override fun onItemAtFrontLoaded(itemAtFront: T) {
            super.onItemAtFrontLoaded(itemAtFront)
            frontLoading.value = false
        }
    }

    fun setDataSource(dataSource: LiveData<PagedList<T>>) {
        this.dataSource = dataSource
    }

    /** setDataSource, as the fetchers (o.TrendingPostsFetcher) name it. */
    fun submit(dataSource: LiveData<PagedList<T>>) = setDataSource(dataSource)

    /** The callback that feeds this handler's front-loading and empty states. */
    protected fun buildBoundaryCallback(): PagedList.BoundaryCallback<T> = boundaryCallback

    fun observe(observer: Observer<PagedList<T>>, hasMore: Boolean) {
        this.hasMore = hasMore
        // Front loading starts as true when more items are expected. It turns false once the
        // callback sees a first item at the front.
        frontLoading.value = hasMore
        owner?.let { dataSource?.observe(it, observer) }
    }

    fun observeFrontLoading(observer: Observer<Boolean>) {
        owner?.let { frontLoading.observe(it, observer) }
    }

    fun observeEmptyState(observer: Observer<Boolean>) {
        owner?.let { emptyState.observe(it, observer) }
    }

    fun removeObservers() {
        owner?.let {
            frontLoading.removeObservers(it)
            emptyState.removeObservers(it)
            dataSource?.removeObservers(it)
        }
    }
}
