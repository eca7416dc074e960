/*
 * Fetches gem purchase history five entries per request and publishes each fetched page through
 * LiveData. loadHistory moves the page counter first and then builds the request parameters. It
 * runs the repository call on an io thread and handles the result on the main thread. A failed or
 * unsuccessful response steps the counter back and turns paging back on, so the next call asks for
 * the same page again.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryMeta
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class BuyGemsHistoryViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Created on first use, which is the first loadHistory call that gets past the paging check.
     */
    private val walletRepositoryHolder = lazy { WalletRepository.newInstance() }
    private val walletRepository by walletRepositoryHolder
    private val historyLiveData = MutableLiveData<List<BuyGemsHistory>>()
    val history: LiveData<List<BuyGemsHistory>> get() = historyLiveData

    private var page = 1
    private var hasMorePages = true

    val isFirstPage: Boolean
        get() = page == 1

    fun loadHistory(reset: Boolean = false, status: String = "") {
        if (reset) {
            hasMorePages = true
            page = 1
        } else {
            // For example, after a reset loads page 1, the next plain call requests page 2.
            page++
        }

        // Once a response reports no next page, only a reset call sends a new request.
        if (!hasMorePages) {
            return
        }

        val params = hashMapOf<String, Any>(
            "page" to page,
            "itemsPerPage" to 5
        )

        // An empty status leaves the filter out of the request entirely.
        if (status.isNotEmpty()) {
            params["status"] = status
        }

        walletRepository.buyGemHistory(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { response ->
                    val meta: BuyGemsHistoryMeta? = response.body()?.meta
                    if (response.isSuccessful() && meta?.message == "success") {
                        hasMorePages = meta?.hasNextPage == true
                        // Replaces rather than appends, so observers receive only the latest page.
                        historyLiveData.value = response.body()?.data ?: listOf()
                    } else {
                        // Keep paging enabled so the request can be retried
                        hasMorePages = true
                        // A failed page 3 sets the counter back to 2, so the next plain call
                        // retries page 3; a reset stays on page 1.
                        if (!reset) page--
                    }
                },
                onError = {
                    historyLiveData.value = listOf()
                    hasMorePages = true
                    if (!reset) page--
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    fun clearDisposables() {
        compositeDisposable.clear()
    }

    companion object
}
