/*
 * Feeds pages of additional budget history records to the Paging library, fetching each page from
 * the service by page number and reporting progress and the running total through two LiveData
 * fields. loadInitial asks for initialPageIndex and loadAfter asks for the key it is given. Each
 * then sets the next key to that page plus one, but only when the response meta says another page
 * exists. fetchPage posts a status first, then on success passes the transactions to the callback
 * before posting success or empty; on error it only posts an error status. Every subscription goes
 * into one CompositeDisposable, which clearDisposables empties.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.belsarel.campaigns.networkmodels.GoldenGemAdditionalBudgetData
import com.belsarel.campaigns.repository.campaigns.GoldenGemService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class GoldenGemAdditionalBudgetHistoryDataSource(
    private val apiService: GoldenGemService,
    private val goldenGemId: String?,
    private val initialPageIndex: Int = 1
) :
    PageKeyedDataSource<Int, GoldenGemAdditionalBudgetData>() {

    internal val tag = GoldenGemAdditionalBudgetHistoryDataSource::class.java.simpleName
    val statusLiveData = MutableLiveData<Resource<Status>>()
    val dataLiveData = MutableLiveData<Resource<GoldenGemAdditionalBudgetData>>()

    private var disposables = CompositeDisposable()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, GoldenGemAdditionalBudgetData>
    ) {

        // The previous key is null, so earlier pages are never requested; with initialPageIndex 1
        // and hasNext true, the next key is 2.
        fetchPage(true, initialPageIndex, params.requestedLoadSize) { hasNext, response ->
            val nextKey = if (hasNext) initialPageIndex + 1 else null
            Logger.d(tag, "Initially loaded ${response?.size}")
            callback.onResult(response ?: emptyList(), null, nextKey)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GoldenGemAdditionalBudgetData>) {

        fetchPage(
            false,
            params.key,
            params.requestedLoadSize,
            { hasNext, response ->
                val nextKey = if (hasNext) params.key + 1 else null
                callback.onResult(response ?: emptyList(), nextKey)
            }
        )
    }

    /**
     * Left empty, so paging only moves forward from the first page.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GoldenGemAdditionalBudgetData>) {
    }

    private fun fetchPage(
        isRefresh: Boolean,
        pageIndex: Int,
        pageSize: Int,
        onResult: ((Boolean, List<GoldenGemAdditionalBudgetData>?) -> Unit)
    ) {

        // The first load posts loading and later pages post idle, which lets observers tell a full
        // load from an append.
        statusLiveData.postValue(
            Resource(
                if (isRefresh) Status.loading() else Status.idle()
            )
        )

        Logger.d(tag, "pageSize = =$pageSize")
        Logger.d(tag, "goldenGemId = =$goldenGemId")

        // A null goldenGemId is sent as an empty string.
        apiService.getAdditionalBudgetHistory(
            goldenGemId.orEmpty(),
            pageIndex,
            pageSize
        ).delayed().subscribeBy(
            onError = {
                statusLiveData.postValue(Resource(Status.error(it.message ?: "unknown err"), false, error = it))
                Logger.e(tag, "getAdditionalBudgetHistoryApiCall Error: " + it.stackTrace, it)
            },
            onSuccess = {
                it.data?.total?.let {
                    // The total is posted only when the response carries one; otherwise
                    // dataLiveData keeps its last value.
                    dataLiveData.postValue(Resource(data = it))
                }
                val listTransactions = it.data?.transactions ?: emptyList()
                val hasNextPage = it.meta?.hasNextPage ?: false
                onResult.invoke(hasNextPage, it.data?.transactions ?: emptyList())

                val status = if (isRefresh && listTransactions.isEmpty()) {
                    Status.empty()
                } else {
                    Status.success()
                }
                statusLiveData.postValue(Resource(status, true))
            }
        ).addTo(disposables)
    }

    fun refresh() {
        // An invalidated source loads nothing more, so paging restarts from a newly created source
        // at its initial page.
        invalidate()
    }

    fun clearDisposables() {
        // clear disposes pending requests but keeps the container usable, so later fetchPage calls
        // can still add to it.
        disposables.clear()
    }
}
