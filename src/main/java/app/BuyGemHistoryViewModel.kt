/*
 * Pages through gem purchase history and finds which purchase statuses have any entries.
 * loadHistory moves a shared page counter, requests five items on an IO thread and publishes that
 * page on the main thread. Every call also runs loadStatusCounts, which sends one single-item
 * request per status and publishes the statuses that came back non-empty. All subscriptions sit in
 * one CompositeDisposable, which is cleared with the ViewModel.
 */
package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.wallet.model.BuyGemHistoryStatus
import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryRes
import com.belsarel.service.repository.WalletRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import o.ApiResult

class BuyGemHistoryViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val walletRepository: WalletRepository by lazy { WalletRepository.newInstance() }
    private val _buyGemsHistory = MutableLiveData<List<BuyGemsHistory>>()
    val buyGemsHistory: LiveData<List<BuyGemsHistory>> = _buyGemsHistory
    private val _statuses = MutableLiveData<List<String>>()
    val statuses: LiveData<List<String>> = _statuses
    /**
     * Page number of the latest request. A refresh resets it to 1, other calls move it forward
     * before requesting, and failures move it back.
     */
    private var page = 1
    /**
     * Set from the server's hasNextPage. Once it is false, non-refresh calls return before sending
     * anything.
     */
    private var hasMore = true
    val isFirstPage: Boolean get() = page == 1

    fun loadHistory(
        refresh: Boolean = false,
        status: String = ""
    ) {
        // Example: a refresh requests page 1 and the next plain call requests page 2. If that
        // request fails, page returns to 1, so the call after it asks for page 2 again.
        if (refresh) {
            hasMore = true
            page = 1
        } else {
            page++
        }
        if (!hasMore) return
        val params = hashMapOf<String, Any>()
        params["page"] = page
        params["itemsPerPage"] = 5
        if (status.isNotEmpty()) {
            params["status"] = status
        }
        loadStatusCounts()
        walletRepository.buyGemHistory(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { response ->
                    val body = response.body()
                    val meta = body?.meta
                    if (response.isSuccessful && meta?.message == "success") {
                        hasMore = meta.hasNextPage == true
                        // The value is replaced with this page's items only, not appended, so an
                        // observer has to collect pages itself. A null data list publishes an
                        // empty page.
                        _buyGemsHistory.value = response.body()?.data ?: emptyList()
                    } else {
                        // Failures keep hasMore true and roll the page back, so a later call
                        // retries the failed page.
                        hasMore = true
                        if (!refresh) page--
                    }
                },
                onError = {
                    _buyGemsHistory.value = emptyList()
                    hasMore = true
                    if (!refresh) page--
                }
            )
            .addTo(disposables)
    }

    // Requests one entry per status and keeps the statuses that have any history.
    private fun loadStatusCounts() {
        // zip emits only when all six requests succeed at the transport level. If any one of them
        // errors, the whole result falls back to an empty list. The statuses keep the order of
        // this list.
        Single.zip(
            listOf(
                BuyGemHistoryStatus.PENDING.value,
                BuyGemHistoryStatus.PAYMENT_SUBMITTED.value,
                BuyGemHistoryStatus.WAITING_FOR_RELEASE.value,
                BuyGemHistoryStatus.COMPLETED.value,
                BuyGemHistoryStatus.CANCEL.value,
                BuyGemHistoryStatus.REJECTED.value
            ).map(::historySingle)
        ) { responses ->
            responses
                .mapNotNull { response ->
                    (response as ApiResult<BuyGemsHistoryRes>).let {
                        if (it.isSuccessful) {
                            // Each request asks for one item filtered by status, so the status of
                            // its first item shows that the status has history. An empty or
                            // unsuccessful response drops that status.
                            it.body()?.data?.takeIf { body -> body.isNotEmpty() }?.first()?.status
                        } else {
                            null
                        }
                    }
                }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { _statuses.value = it },
                {  _statuses.value = emptyList() }
            )
            .addTo(disposables)
    }

    private fun historySingle(status: String): Single<ApiResult<BuyGemsHistoryRes>> {
        val params = hashMapOf<String, Any>()
        params["page"] = 1
        params["itemsPerPage"] = 1
        // An empty status sends no filter, so the request returns unfiltered history.
        if (status.isNotEmpty()) {
            params["status"] = status
        }
        return walletRepository.buyGemHistory(params)
    }

    override fun onCleared() {
        super.onCleared()
        clearSubscriptions()
    }

    fun clearSubscriptions() {
        // clear disposes the running requests but leaves the container usable, so later loads can
        // still add to it.
        disposables.clear()
    }

    companion object
}
