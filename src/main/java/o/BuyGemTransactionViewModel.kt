/*
 * Loads a buy-gem transaction snapshot on an IO thread and publishes it on the main thread through
 * read-only LiveData, with each subscription held in one CompositeDisposable that is cleared with
 * the ViewModel.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.wallet.repository.network.response.BuyGemTransactionSnapshotData
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class BuyGemTransactionViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val walletRepository by lazy { WalletRepository.newInstance() }

    private val mutableSnapshot = MutableLiveData<BuyGemTransactionSnapshotData>()
    val snapshot : LiveData<BuyGemTransactionSnapshotData> get() = mutableSnapshot

    /**
     * Starts true, so it reads true before any load finishes; only an error sets it false, and a
     * later qualifying success sets it back.
     */
    var isReady: Boolean = true
        private set


    fun loadSnapshot(transactionId : String) {

        walletRepository.buyGemPaymentTransactionSnapshot(transactionId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy (
                onError = {
                    isReady = false
                },
                onSuccess = {resource ->
                    val res = resource.data
                    val meta = res?.meta
                    if (resource.isSuccess && meta?.message == "success") {
                        // Reached only when the response succeeded and its meta message is
                        // "success"; any other reply leaves isReady and the snapshot unchanged.
                        isReady = true
                        // A null payload still publishes an empty snapshot, so observers always
                        // get a value.
                        mutableSnapshot.value = res?.data ?: BuyGemTransactionSnapshotData()
                    }
                }
            ).addTo(disposables)
    }

    fun disposeAll() {
        // Clear, unlike dispose, cancels pending loads but keeps the container usable for later
        // loadSnapshot calls.
        disposables.clear()
    }


    override fun onCleared() {
        super.onCleared()
        disposeAll()
    }
}
