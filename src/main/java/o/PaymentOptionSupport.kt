package o

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.core_lib.model.User
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

// The bank payment options screen (o.PaymentOptionActivity) under the names it uses.

/** A load of the bank deposit options: all the pages loaded so far, or the failure. */
sealed class ResultState {
    class Success(val data: List<BuyGemsPaymentOptions>) : ResultState()
    class Error(val message: String) : ResultState()
}

/**
 * The card and PayPal options (the first of each type the server lists) and the bank deposits, a page at a time; each page
 * adds to the ones before, and a refresh starts from the first page again.
 */
class PaymentOptionViewModel : ViewModel() {

    private val repository by lazy { WalletRepository.newInstance() }
    private val disposables = CompositeDisposable()
    private val state = MutableLiveData<ResultState>()
    private val creditCard = MutableLiveData<BuyGemsPaymentOptions>()
    private val paypal = MutableLiveData<BuyGemsPaymentOptions>()
    private val bankDeposits = mutableListOf<BuyGemsPaymentOptions>()
    private var page = 1
    private var hasMore = true

    fun state(): LiveData<ResultState> = state

    fun creditCardOption(): LiveData<BuyGemsPaymentOptions> = creditCard

    fun paypalOption(): LiveData<BuyGemsPaymentOptions> = paypal

    fun hasBankDeposit(): Boolean = bankDeposits.isNotEmpty()

    /** The card and PayPal options. */
    fun loadPaymentOptions() {
        loadFirst(BuyGemPaymentOptionType.STRIPE, creditCard)
        loadFirst(BuyGemPaymentOptionType.PAYPAL, paypal)
    }

    /** The bank deposits again from the first page. */
    fun refreshPaymentOptions() {
        page = 1
        hasMore = true
        bankDeposits.clear()
        loadBankDeposits()
    }

    fun loadNextPage() {
        if (!hasMore) return
        page++
        loadBankDeposits()
    }

    private fun loadFirst(type: BuyGemPaymentOptionType, target: MutableLiveData<BuyGemsPaymentOptions>) {
        repository.buyGemPaymentOptions(mapOf("page" to 1, "itemsPerPage" to 1, "type" to type.value))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { AppLogger.log("PaymentOptionViewModel", "${type.value}: ${it.message}") }, onSuccess = {
                it.data?.data?.firstOrNull()?.let { option -> target.value = option }
            })
            .addTo(disposables)
    }

    private fun loadBankDeposits() {
        repository.buyGemPaymentOptions(mapOf("page" to page, "itemsPerPage" to 12, "type" to BuyGemPaymentOptionType.BANK_DEPOSIT.value))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { state.value = ResultState.Error(it.localizedMessage ?: "") }, onSuccess = {
                val response = it.data
                val meta = response?.meta
                if (it.isSuccess && meta?.message == "success") {
                    hasMore = meta.hasNextPage ?: false
                    bankDeposits.addAll(response.data.orEmpty())
                    state.value = ResultState.Success(bankDeposits.toList())
                } else {
                    state.value = ResultState.Error(response?.meta?.message ?: it.message.orEmpty())
                }
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}

/** The bank deposit options' rows (PaymentOptionsAdapter's); a tap picks the option. */
class BankDepositAdapter(context: Context, listener: Listener) : PaymentOptionsAdapter(context, object : OnItemClickListener {
    override fun onItemClick(data: BuyGemsPaymentOptions) = listener.onPaymentOptionSelected(data)
}) {
    interface Listener {
        fun onPaymentOptionSelected(data: BuyGemsPaymentOptions)
    }

    fun reset() = clearItems()

    fun setItems(options: List<BuyGemsPaymentOptions>) = addItems(options)
}

/** The signed-in user whose id, username, country and e-mail a card payment request carries (the stored user). */
fun UserSession.asInterface(): User = user()
