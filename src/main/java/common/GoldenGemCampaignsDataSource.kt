/*
 * Pages campaign lists from GoldenGemListService for the paging library, keyed by page number from
 * 1. loadInitial and loadAfter both go through fetchCampaigns. It posts a running state, requests
 * the page with retries and hands the response to LoadedCampaignsHandler. That handler gives the
 * items and the next-page flag to InitialLoadHandler or AfterLoadHandler, which call the paging
 * callback, and then posts the end state. Request subscriptions are kept until clear().
 */
package common

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.belsarel.campaigns.datamodel.CampaignListItem
import com.belsarel.campaigns.datamodel.FilterType
import com.belsarel.campaigns.datamodel.GoldenGemTabStatus
import com.belsarel.campaigns.repository.campaigns.GoldenGemListService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.belsarel.mall.util.extensions.retryWithExpoBackoff as retryOnFailure
import o.NetworkState

class GoldenGemCampaignsDataSource(
    private val apiService: GoldenGemListService,
    private val status: GoldenGemTabStatus?,
    private val filterType: FilterType,
    internal val pageSize: Int
) : PageKeyedDataSource<Int, CampaignListItem>() {

    /**
     * Used as the debug log tag by the load handlers.
     */
    internal val tag = GoldenGemCampaignsDataSource::class.simpleName!!

    /**
     * Data to be observed for paging state
     * e.g. paging spinners, failures
     */
    private val liveData = MutableLiveData<StatusEvent<NetworkState>>()

    /**
     * LoadedCampaignsHandler also posts the final state of each load here.
     */
    fun liveData() = liveData

    /**
     * Disposables of running requests, cancelled by clear().
     */
    private val disposables = CompositeDisposable()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, CampaignListItem>
    ) {
        // The first load always asks for page 1 with the initial load size; InitialLoadHandler
        // works out the key for the following page.
        fetchCampaigns(
            initial = true,
            status = status?.id,
            pageSize = params.requestedLoadSize,
            pageNumber = 1,
            sortBy = filterType.requestValue,
            loadedCampaignsHandler = InitialLoadHandler(params, this, callback)
        )
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, CampaignListItem>
    ) {
        // it uses only next , not previous pages
    }

    /**
     * params.key is the page number produced by the previous load's handler.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CampaignListItem>) {
        fetchCampaigns(
            status = status?.id,
            pageSize = params.requestedLoadSize,
            pageNumber = params.key,
            sortBy = filterType.requestValue,
            loadedCampaignsHandler = AfterLoadHandler(params, this, callback)
        )
    }

    private fun fetchCampaigns(
        initial: Boolean = false,
        status: String?,
        pageSize: Int,
        pageNumber: Int,
        sortBy: String? = null,
        loadedCampaignsHandler: (hasNextPage: Boolean, campaigns: List<CampaignListItem>?) -> Unit
    ) {
        // initial selects which running state is posted, so the first load can be told apart from
        // appending.
        val initialBuffering = if (initial) NetworkState.initialRunning else NetworkState.running
        val loadingState = StatusEvent(initialBuffering)
        liveData.postValue(loadingState)
        // On error only a state is posted; the paging callback is not called for that load.
        apiService.getUserCampaigns(status, pageSize, pageNumber, sortBy)
            .retryOnFailure()
            .subscribeBy(
                onError = {
                    liveData.postValue(
                        StatusEvent(
                            NetworkState.error(it.message ?: "unknown err"),
                            throwable = it
                        )
                    )
                },
                onSuccess = LoadedCampaignsHandler(loadedCampaignsHandler, initial, this)
            )
            .addTo(disposables)
    }

    fun refresh() {
        // Invalidating makes the paging library drop this source and load again from loadInitial
        // on a new one.
        invalidate()
    }

    fun clear() {
        disposables.clear()
    }
}
