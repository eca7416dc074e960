/*
 * Loads bank-deposit payment options page by page from the wallet repository and posts each
 * outcome to a LiveData as a success or error view state. loadPage moves a page counter forward,
 * or back to one on reset, and requests six items of the bank-deposit type. The request runs off
 * the main thread, and its outcome is delivered on the main thread. A failed load that was not a
 * reset rolls the counter back. All subscriptions go into one disposable container, which is
 * cleared when the view model is cleared.
 */
package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.service.repository.WalletRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class BankDepositOptionsViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    private var hasNextPage = true
    private var page = 1
    private var pageSize = 1
    private val result = MutableLiveData<ViewState>()
    private val secondItemLiveData = MutableLiveData<BuyGemsPaymentOptions>()
    private var isReadyFlag = true
    private val items = MutableLiveData<List<BuyGemsPaymentOptions>>()
    /**
     * Created on first access, so the repository is only built when a page is first requested.
     */
    private val walletRepository: WalletRepository by lazy { WalletRepository.newInstance() }
    private val selectedItem = MutableLiveData<List<BuyGemsPaymentOptions>>()
    private val selectedItemLiveData = MutableLiveData<BuyGemsPaymentOptions>()
    private var unusedFlag = true
    private var counter = 1
    private val unusedItems = MutableLiveData<List<BuyGemsPaymentOptions>>()

    fun getSelectedItemLiveData(): LiveData<BuyGemsPaymentOptions> {
        return selectedItemLiveData
    }

    fun getSecondItemLiveData(): LiveData<BuyGemsPaymentOptions> {
        return secondItemLiveData
    }

    fun getResultLiveData(): LiveData<ViewState> {
        return result
    }

    fun reset() {
        loadPage(true)
    }

    fun isFirstPage(): Boolean {
        return page == 1
    }

    /**
     * For example, after page 1 loads, a call without reset asks for page 2; a reset call asks for
     * page 1 again.
     */
    fun loadPage(isReset: Boolean = false) {
        if (isReset) {
            hasNextPage = true
            page = 1
        } else {
            page++
        }
        // Set false by a successful response with no further pages; only a reset turns it back on.
        if (hasNextPage) {
            val parameters: MutableMap<String, Any> = HashMap()
            parameters["page"] = page
            parameters["itemsPerPage"] = 6
            parameters["isHidden"] = false
            parameters["type"] = BuyGemPaymentOptionType.BANK_DEPOSIT.value
            // subscribeOn runs the request on the IO scheduler, and observeOn moves the callbacks
            // to the main thread, where assigning LiveData.value is allowed.
            val single = walletRepository.buyGemPaymentOptions(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            disposables.add(
                single.subscribeBy(
                    onError = {
                        if (!isReset) page--
                        result.value = ViewState.Error(it.localizedMessage)
                    },
                    onSuccess = { resource ->
                        val meta = resource.body()?.meta
                        if (resource.isSuccessful() && meta?.message == "success") {
                            // Reached only when the HTTP call succeeded and meta reports
                            // "success"; a missing flag counts as no next page.
                            hasNextPage = meta?.hasNextPage == true
                            // A missing data list is posted as an empty list, so observers never
                            // receive null.
                            result.value = ViewState.Success(resource.body()?.data ?: emptyList())
                        } else {
                            // Undoes the earlier increment so the next call retries the same page;
                            // a reset call keeps page at one.
                            if (!isReset) page--
                            result.value = ViewState.Error("error")
                        }
                    }
                )
            )
        }
    }

    fun clearSubscriptions() {
        // Disposes the pending requests but leaves the container usable for later loads.
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        clearSubscriptions()
    }

    /** What a page load posts: the options it got, or an error message. */
    sealed class ViewState {
        data class Success(val data: List<BuyGemsPaymentOptions>) : ViewState()
        data class Error(val message: String?) : ViewState()
    }

    companion object
}
