/*
 * Loads popular tags, keyword search results and recent tags from ExploreRepository and publishes
 * each as a Resource through its own LiveData. search is the main path: an empty keyword fetches a
 * popular-tags page and, on success, also starts loadRecentTags, while a keyword fetches a search
 * page. The paging state in pageIndex, keyword and hasMorePage is shared by refreshSearch,
 * loadNextPage and the query helpers. Every subscription goes into one CompositeDisposable, which
 * onCleared clears.
 */
package o

import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewData
import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewProfileResponse
import com.belsarel.core_lib.model.Category
import com.belsarel.service.repository.ExploreRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class TagsViewModel  : ViewModel() {

    companion object {
        val TAG = "TagsViewModel"
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Handle of the latest search request, kept so the next search can take it out of the
     * composite before adding its own.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Last page that loaded successfully; it starts at 1, so isFirstPage is true before any load.
     */
    private var pageIndex = 1
    private var searchPageSize = 16
    private var defaultPageSize = 10
    private var keyword = ""

    /** Whether the last page asked for said more follow; false while a page is on its way. */
    private var hasMorePage = false

    private val exploreRepository: ExploreRepository by lazy { ExploreRepository.newInstance() }

    /**
     * Results of keyword searches land in searchResultsData, and results of empty-keyword searches
     * in popularTagsData.
     */
    private val searchResultsData: MutableLiveData<Resource<List<Category>>> = MutableLiveData()
    private val popularTagsData: MutableLiveData<Resource<List<Category>>> = MutableLiveData()
    private val recentTagsData: MutableLiveData<Resource<List<Category>>> = MutableLiveData()

    private val savedTagData: MutableLiveData<Resource<Category>> = MutableLiveData()

    fun searchResults(): LiveData<Resource<List<Category>>> {
        return searchResultsData
    }

    fun popularTags(): LiveData<Resource<List<Category>>> {
        return popularTagsData
    }

    fun recentTags(): LiveData<Resource<List<Category>>> {
        return recentTagsData
    }

    fun savedTag(): LiveData<Resource<Category>> {
        return savedTagData
    }

    /**
     * Stores the keyword for later paging calls. With reset the request asks for page 1; otherwise
     * it asks for one past the last page that loaded. Example: after page 1 loads, loadNextPage
     * asks for page 2, and pageIndex becomes 2 only when that reply succeeds.
     */
    fun search(keyword: String = "", reset: Boolean = true) {
        this.keyword = keyword
        val hasKeyword = keyword.isNotEmpty()
        val page = if (reset) {
            1
        } else {
            // Advanced only once the page arrives, so a failed page is asked for again.
            pageIndex.inc()
        }
        // searchText is sent only for a non-empty keyword; pageSize is 16 with a keyword and 10
        // without.
        val params = hashMapOf<String, Any>()
        if (hasKeyword) {
            params["searchText"] = keyword
        }
        params["pageIndex"] = page
        params["pageSize"] = (if (hasKeyword) searchPageSize else defaultPageSize)

        hasMorePage = false
        val request = exploreRepository.getPopularTags(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        // In RxJava, CompositeDisposable.remove also disposes what it removes, so an older search
        // still in flight cannot post over newer results.
        searchDisposable?.let { compositeDisposable.remove(it) }
        // Both callbacks route by the hasKeyword captured for this call. On error an empty list
        // with status false is posted and hasMorePage stays false, which blocks further paging
        // until another search succeeds.
        val disposable =
            request.subscribeBy(
                onError = {
                    val res = Resource(
                        data = CategoryLists.empty(),
                        status = false
                    )
                    if (hasKeyword) {
                        searchResultsData.value = res
                    } else {
                        popularTagsData.value = res
                    }
                    ErrorLogger.log(
                        TAG,
                        it.message,
                        it
                    )
                },
                onSuccess = { response ->
                    hasMorePage = response.hasMorePage == true
                    pageIndex = page
                    val data: List<Category> =
                        response.data?.let { CategoryLists.copyOf(it) } ?: CategoryLists.empty()
                    val res = Resource(
                        status = response.status == true,
                        data = data
                    )
                    if (hasKeyword) {
                        searchResultsData.value = res
                    } else {
                        // Recent tags reload after every successful popular-tags page, later pages
                        // included.
                        loadRecentTags()
                        popularTagsData.value = res
                    }
                }
            )
        // Stored so that the next call to search can drop this request.
        searchDisposable = disposable
        compositeDisposable.add(disposable)
    }

    /**
     * Both refresh and next page reuse the keyword stored by the last search call.
     */
    fun refreshSearch() {
        search(currentKeyword(), true)
    }

    fun loadNextPage() {
        search(currentKeyword(), false)
    }

    fun canLoadMore(): Boolean {
        return hasMorePage
    }

    fun hasKeyword(): Boolean {
        return currentKeyword().isNotEmpty()
    }

    /**
     * Stays true after a successful reset search; a reset that fails leaves the earlier page
     * number in place.
     */
    fun isFirstPage(): Boolean {
        return pageIndex == 1
    }

    fun currentKeyword(): String {
        return keyword
    }

    /**
     * Fetches the first five recent tag searches. Its base parameter map comes from reflection:
     * ClassDecoder.decode returns classes, a static field of the first supplies a holder object,
     * and the value method of the second, invoked on that holder, returns the map.
     */
    private fun loadRecentTags() {
        // The parameter map is obtained reflectively from an encoded class
        val decoderHolder = (ClassDecoder.decode(
            (6358 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
            TextUtils.indexOf("", "", 0, 0) + 28,
            TextUtils.getCapsMode("", 0, 0) + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        @Suppress("UNCHECKED_CAST")
        val params: HashMap<String, Any> = try {
            val length = PointF.length(0.0f, 0.0f)
            (ClassDecoder.decode(
                ((ViewConfiguration.getFadingEdgeLength() shr 16) + 6359).toChar(),
                28 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                Color.argb(0, 0, 0, 0) + 17
            ) as Class<*>).getMethod("value").invoke(decoderHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            // Reflective invocation wraps any error thrown by the invoked method, so the cause is
            // rethrown to surface that error, or the throwable itself when it has no cause.
            throw e.cause ?: e
        }

        // These writes go into the map returned by the reflective call, so any values it already
        // held under these keys are replaced.
        params["pageIndex"] = 1
        params["pageSize"] = 5
        // This request runs on the io scheduler and is not tracked by searchDisposable, so each
        // reply is posted to recentTagsData as it arrives.
        val request = exploreRepository.getRecentTagsSearch(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            request.subscribeBy(
                onError = {
                    recentTagsData.value = Resource(
                        data = CategoryLists.empty(),
                        status = false
                    )
                    ErrorLogger.log(
                        TAG,
                        it.message,
                        it
                    )
                },
                onSuccess = { response ->
                    if (response.status == true) {
                        // Null data becomes an empty list; otherwise the list goes through
                        // CategoryLists.copyOf.
                        val data: List<Category> =
                            response.data?.let { CategoryLists.copyOf(it) } ?: CategoryLists.empty()
                        recentTagsData.value = Resource(
                            data = data,
                            status = true
                        )
                    } else {
                        // A reply whose status is not true is posted just like an error: an empty
                        // list with status false.
                        recentTagsData.value = Resource(
                            data = CategoryLists.empty(),
                            status = false
                        )
                    }
                }
            )
        )
    }

    /**
     * Records that a tag was viewed, sending its name and the device. savedTagData receives the
     * same category back with the reply status, or status false on error, so observers can tell
     * which tag the result belongs to.
     */
    fun saveViewedTag(category: Category) {
        val params =
            SearchViewData().apply {
                hashtagName = category.name
                device = DeviceInfo.getDevice()
            }
        val request = exploreRepository.saveViewedTags(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            request.subscribeBy(
                onError = {
                    savedTagData.value = Resource(category, status = false)
                    ErrorLogger.log(
                        TAG,
                        it.message,
                        it
                    )
                },
                onSuccess = { response: SearchViewProfileResponse ->
                    savedTagData.value = Resource(category, response.status)
                }
            )
        )
    }

    /**
     * clear disposes every pending request yet leaves the composite usable, so calls made
     * afterwards still subscribe normally.
     */
    fun clearDisposables() {
        compositeDisposable.clear()
    }

    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

}
