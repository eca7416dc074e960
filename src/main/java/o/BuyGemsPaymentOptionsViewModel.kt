package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class BuyGemsPaymentOptionsViewModel : ViewModel() {
    private val walletRepository: WalletRepository by lazy { WalletRepository.newInstance() }
    private val disposables = CompositeDisposable()

    private val _paymentOptions = MutableLiveData<BuyGemsPaymentOptions?>()
    val paymentOptions: LiveData<BuyGemsPaymentOptions?>
        get() = _paymentOptions

    /**
     * Only one PayPal option is requested, and only the first item of the response is published.
     */
    fun loadPaymentOptions() {
        val params = hashMapOf<String, Any>(
            "page" to 1,
            "itemsPerPage" to 1,
            "type" to BuyGemPaymentOptionType.PAYPAL.value
        )

        // The request runs on the IO scheduler. Results are delivered on the main thread because
        // LiveData.value may only be set there.
        walletRepository.buyGemPaymentOptions(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    _paymentOptions.value = null
                },
                onSuccess = { resource ->
                    val meta = resource.data?.meta
                    val data = resource.data?.data
                    if (resource.isSuccess && meta?.message == "success" && !data.isNullOrEmpty()) {
                        _paymentOptions.value = data[0]
                    } else {
                        _paymentOptions.value = null
                    }
                }
            )
            .addTo(disposables)
    }
    /**
     * clear() cancels pending requests but keeps the container usable, so loadPaymentOptions can
     * be called again.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Cancels in-flight requests so no result is written after the view model is gone.
     */
    public override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }
}
