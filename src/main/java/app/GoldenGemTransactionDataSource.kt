/*
 * Feeds a paged list of golden gem transaction history, fetching each page from the service keyed
 * by the previous page's last id and timestamp. Both loadInitial and loadAfter go through fetch,
 * which builds the query map, posts a loading state to networkState, and adds its subscription to
 * compositeDisposable. On a response they update balance, build the next key from the response's
 * last key, and copy the items before handing them to the paging callback. Only forward paging is
 * done; refresh and retry restart the list by invalidating the source, and clear cancels pending
 * requests.
 */
package app

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistory
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistoryParam
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistoryResponse
import com.belsarel.campaigns.repository.transactions.GoldenGemTransactionsService

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import common.applySchedulers
import o.NetworkState
import o.Resource

class GoldenGemTransactionDataSource (private val apiService: GoldenGemTransactionsService) : PageKeyedDataSource<GoldenGemTransactionHistoryParam, GoldenGemTransactionHistory>() {

    companion object {
        private val TAG = "GoldenGemTransactionDataSource"
    }

    /**
     * Set from fetch with postValue, so it can be updated off the main thread; observers see a
     * running state before each request and success, successEmpty or error after it.
     */
    val networkState = MutableLiveData<Resource<NetworkState>>()
    /**
     * Holds every request subscription so clear can cancel the ones still in flight.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Overwritten on every response with the normalized balance, or with null when the response
     * carries none.
     */
    private var balance: Double? = 0.0

    override fun loadInitial(
        params: LoadInitialParams<GoldenGemTransactionHistoryParam>,
        callback: LoadInitialCallback<GoldenGemTransactionHistoryParam, GoldenGemTransactionHistory>
    ) {

        Logger.d(TAG, "getTransactionHistory loadInitial")
        // On the first load the empty id and zero timestamp are ignored by fetch; only the
        // requested page size is sent.
        fetch(true, false, "", 0, params.requestedLoadSize) { response ->
            balance = response?.data?.balance?.run { BalanceUtils.normalize(this.toDouble()) }
            // there is a next page only for a non-empty, non-final page that has a last key
            val nextPage = if (response?.data?.isFinalPage != true && response?.data?.lastKey?.id != null && ((response?.data?.data ?: emptyList()).isNotEmpty())) {
                // Example: a response with isFinalPage false, lastKey id "a1" and three items
                // gives a key with lastId "a1"; an empty list, a missing id or isFinalPage true
                // gives null, which stops further loads.
                GoldenGemTransactionHistoryParam().apply {
                    lastId = response?.data?.lastKey?.id
                    lastTimestamp = response?.data?.lastKey?.timestamp
                }
            } else {
                null
            }
            Logger.d(TAG, "getTransactionHistory loadInitial data == ${response?.data}")
            Logger.d(TAG, "getTransactionHistory loadInitial nextPage == $nextPage")
            // The null previous key tells the paging library there is nothing before the first
            // page.
            callback.onResult(copyHistory(response?.data?.data ?: emptyList()), null, nextPage)
        }
    }

    override fun loadAfter(
        params: LoadParams<GoldenGemTransactionHistoryParam>,
        callback: LoadCallback<GoldenGemTransactionHistoryParam, GoldenGemTransactionHistory>
    ) {
        Logger.d(TAG, "getTransactionHistory loadAfter")
        // A key without lastId counts as the last page, and fetch returns without calling the
        // callback; a missing timestamp is sent as 0.
        fetch(false, params.key.lastId == null, params.key.lastId ?: "", params.key.lastTimestamp?.toLong() ?: 0, params.requestedLoadSize) { response ->
            balance = response?.data?.balance?.run { BalanceUtils.normalize(this.toDouble()) }

            val nextPage = if (response?.data?.isFinalPage != true && response?.data?.lastKey?.id != null && ((response?.data?.data ?: emptyList()).isNotEmpty())) {
                GoldenGemTransactionHistoryParam().apply {
                    lastId = response?.data?.lastKey?.id
                    lastTimestamp = response?.data?.lastKey?.timestamp
                }
            } else {
                null
            }
            Logger.d(TAG, "getTransactionHistory loadAfter data == ${response?.data}")
            Logger.d(TAG, "getTransactionHistory loadAfter nextPage == $nextPage")
            // The items are copied into new objects before they reach the paging list.
            callback.onResult(copyHistory(response?.data?.data ?: emptyList()), nextPage)
        }
    }

    override fun loadBefore(
        params: LoadParams<GoldenGemTransactionHistoryParam>,
        callback: LoadCallback<GoldenGemTransactionHistoryParam, GoldenGemTransactionHistory>
    ) {
    }

    // the first load sends only the page size, later loads continue from the last key
    private fun fetch(isFirstLoad: Boolean, isLastPage: Boolean, lastId: String, lastTimestamp: Long, pageSize: Int, onResult: (GoldenGemTransactionHistoryResponse?) -> Unit) {

        if (isLastPage) return

        val map = HashMap<String, Any>()
        map["os"] = "android"
        if (isFirstLoad) {
            networkState.postValue(Resource(NetworkState.initialRunning))
            map["pageSize"] = pageSize
        } else {
            networkState.postValue(Resource(NetworkState.running))
            map["pagesize"] = pageSize
            map["lastId"] = lastId
            map["lastTimestamp"] = lastTimestamp
        }
        // On error, onResult(null) still answers the paging callback with an empty list and a null
        // next key, which ends paging, and then an error state with the throwable's message (or an
        // empty one) is posted. On success the callback runs before the state is posted; a first
        // load with no items reports successEmpty, and later loads always report success.
        apiService.getTransactionHistory(map).applySchedulers().subscribeBy(
            onError = {
                onResult(null)
                networkState.postValue(Resource(NetworkState.error(it.message?:""), status = false, error = it))
                Logger.e(TAG, "getTransactionHistoryV2ApiCall Error: ${it.stackTrace}", it)
            },
            onSuccess = {
                balance = it.data?.balance?.run { BalanceUtils.normalize(this.toDouble()) }
                onResult(it)
                networkState.postValue(Resource(if (isFirstLoad) { if ((it.data?.data?.isNotEmpty() == true)) NetworkState.success else NetworkState.successEmpty } else NetworkState.success))
            }
        ).addTo(compositeDisposable)

    }

    /**
     * Builds a new item for each old one, field by field, keeping order and size; an empty input
     * gives an empty list.
     */
    private fun copyHistory(oldList: List<GoldenGemTransactionHistory>): List<GoldenGemTransactionHistory> {
        val newList = ArrayList<GoldenGemTransactionHistory>(oldList.size)
        oldList.forEachIndexed { _, oldItem ->
            newList.add(
                GoldenGemTransactionHistory().apply {
                    title = oldItem.title
                    timestamp = oldItem.timestamp
                    expires = oldItem.expires
                    amount = oldItem.amount
                    currency = oldItem.currency
                    event = oldItem.event
                    type = oldItem.type
                    description = oldItem.description
                    fullName = oldItem.fullName
                    username = oldItem.username
                    id = oldItem.id
                    externalId = oldItem.externalId
                }
            )
        }
        return newList
    }

    /**
     * Invalidating makes the paging library drop this source and load again from loadInitial on a
     * new one.
     */
    fun refresh() {
        invalidate()
    }

    /**
     * Loads again after a failure. A failed page has already been answered (empty), so the list
     * starts over.
     */
    fun retry() {
        invalidate()
    }

    /**
     * CompositeDisposable.clear cancels the pending requests but leaves the container usable for
     * later subscriptions.
     */
    fun clear() {
        compositeDisposable.clear()
    }
}
