/*
 * Loads one gem-purchase history into the history LiveData and reports through paymentResult
 * whether a GCash payment submission succeeded. loadHistory takes a flow from BuyGemsSource and
 * wraps it in HistoryFlow or HistoryAwareFlow, which turn each Result into a BuyGemsHistory. A
 * collector then writes that value to history. submitGcashPayment sends an update request through
 * WalletRepository on an IO thread and posts true or false on the main thread.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsarel.android.wallet.model.BuyGemHistoryStatus
import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.repository.network.request.BuyGemsUpdateTransactionReq
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class BuyGemsHistoryViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * The repository is created lazily, so it is first built when submitGcashPayment runs.
     */
    private val repository: WalletRepository by lazy { WalletRepository.newInstance() }
    private val source = BuyGemsSource.create()
    private val paymentResultData = MutableLiveData<Boolean>()
    val paymentResult get() = paymentResultData as LiveData<Boolean>

    val history = MutableLiveData<BuyGemsHistory>()

    /**
     * If both ids are empty, nothing is collected and history keeps its previous value. Collection
     * runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun loadHistory(id: String, ticketId: String) {
        viewModelScope.launch {
            // The id takes precedence; the ticket id is only used when no id is given.
            when {
                id.isNotEmpty() -> HistoryFlow(source.fetchById(id))
                    .collect(HistoryStateCollector(this@BuyGemsHistoryViewModel))
                ticketId.isNotEmpty() -> HistoryAwareFlow(source.fetchByTicket(ticketId))
                    .collect(HistoryValueCollector(this@BuyGemsHistoryViewModel))
            }
        }
    }

    fun submitGcashPayment(id: String, eplaymentReferenceNo: String) {
        val model = DeviceInfo.getDevice()
        val status = BuyGemHistoryStatus.PAYMENT_SUBMITTED.value
        // The request always carries the PAYMENT_SUBMITTED status and the fixed message. The
        // result is true only when the response reports success and its meta message equals
        // "success". An error, or any other message, posts false.
        repository.updateBuyGemTransaction(
            id,
            BuyGemsUpdateTransactionReq(
                model,
                "Your payment for G-cash has been submitted. Please wait 5-10 minutes to process.",
                status,
                eplaymentReferenceNo
            ))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { paymentResultData.value = false },
                onSuccess = {
                    paymentResultData.value = it.isSuccess() && it.data?.meta?.message == "success"
                })
    }

    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    /**
     * The view model calls this from onCleared, and other code can also call it. clear disposes
     * current subscriptions but leaves the composite usable for new ones.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    companion object
}
