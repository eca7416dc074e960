/*
 * Pages campaign section categories from the section service into a Paging list and reports the
 * progress of each request through resultLiveData. loadInitial starts at initialPageIndex and
 * loadAfter at the key it is given. Both go through loadCategories, which posts a loading status,
 * calls getSections, hands the page and its next key to Paging, and then posts an empty, success
 * or error status. Every subscription goes into one CompositeDisposable, which clearDisposables
 * clears. refreshData invalidates the source.
 */
package common

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.Resource
import com.belsarel.campaigns.networkmodels.Category
import com.belsarel.campaigns.repository.sections.CampaignSectionService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class SectionTagsDataSource(

    private val apiService: CampaignSectionService,

    private val collectionType: String,

    private val mediaType: String,

    private val initialPageIndex: Int = 1
)

    : PageKeyedDataSource<Int, Category>()

{

    private var disposables = CompositeDisposable()

    val resultLiveData = MutableLiveData<
            Resource<LoadStatus?>
            >()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Category>) {

        // With initialPageIndex 1 and a response whose meta reports a next page, the next key is
        // 2. No previous key is passed, so paging only moves forward.
        loadCategories(true, initialPageIndex, params.requestedLoadSize) { hasNext, data ->

            val nextKey = if (hasNext) initialPageIndex + 1 else null

            AppLogger.debug(TAG, "Initially loaded ${data?.size}")

            callback.onResult(data ?: emptyList(), null, nextKey)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Category>) {

        // Keys are plain page numbers. Loading key 3 requests page 3 and, if more pages remain,
        // hands back 4 as the next key.
        loadCategories(false, params.key, params.requestedLoadSize) { hasNext, data ->

            val nextKey = if (hasNext) params.key + 1 else null

            AppLogger.debug(TAG, "Loaded (after) ${data?.size}")

            callback.onResult(data ?: emptyList(), nextKey)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>, callback: LoadCallback<Int, Category>)

    { }

    /**
     * The callback runs before the status is posted, so Paging gets the data first. A missing data
     * list or meta counts as an empty page with no next page. Empty is reported only for the first
     * page, so an empty later page still shows success. On error the callback is not called; only
     * an error Resource carrying the throwable is posted.
     */
    private fun loadCategories(initial: Boolean, page: Int, pageSize: Int, type: (hasNext: Boolean, data: List<Category>?) -> Unit) {

        val posting = if (initial) LoadStatus.loadingInitial()
                      else LoadStatus.loadingMore()

        resultLiveData.postValue(Resource(posting))

        AppLogger.debug(TAG, "collectionType = =$collectionType")
        AppLogger.debug(TAG, "mediaType = =$mediaType")

        apiService.getSections("android", pageSize, page, collectionType)

            .applySchedulers()

            .subscribeBy(onSuccess = {

                val data = it.data ?: emptyList()
                val hasNext = it.meta?.hasNextPage ?: false

                type(hasNext, data)

                val posting2 = if (initial && data.isEmpty()) LoadStatus.empty()
                               else LoadStatus.success()

                resultLiveData.postValue(Resource(posting2, true))

            }, onError = {

                val error = it.message ?: "unknown err"

                resultLiveData.postValue(Resource(LoadStatus.error(error), false, throwable = it))

                AppLogger.error(TAG, "getPostApiCall Error: ${it.stackTrace}", it)
            })

                .addTo(disposables)
    }

    fun refreshData() {
        // Invalidating marks this source as finished, so Paging must rebuild the list from a new
        // source.
        invalidate()
    }

    fun clearDisposables() {

        // clear() disposes pending requests but keeps the container usable, so later loads can
        // still add to it.
        disposables.clear()
    }

    companion object {
        private val TAG = SectionTagsDataSource::class.java.simpleName
    }
}
