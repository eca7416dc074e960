/*
 * Loads a single wallet payment option and publishes it through paymentOptions, where null stands
 * for every kind of failure. The PayPal path makes one repository call and publishes the first
 * item. The card path chains a second call. If the first option is available and not marked coming
 * soon, it asks the repository for a card payment built from the current user. It then copies the
 * returned transaction details onto that option before publishing it. All subscriptions go into
 * one CompositeDisposable, which is cleared when the view model is cleared.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.android.wallet.model.CreditDebitCardDetails
import com.belsarel.android.wallet.repository.network.request.BuyGemsGeneratePayWithCreditCardReq
import com.belsarel.android.wallet.repository.network.response.BuyGemsGeneratePayWithCreditCardRes
import com.belsarel.android.wallet.repository.network.response.BuyGemsPaymentOptionsRes
import com.belsarel.service.repository.WalletRepository
import core.Resource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toSingle
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt

class BuyGemsPaymentOptionsViewModel : ViewModel() {
    private val walletRepository: WalletRepository by lazy { WalletRepository.newInstance() }
    private val disposables = CompositeDisposable()

    /**
     * Null covers errors, rejected responses and empty lists alike, so observers cannot tell these
     * cases apart.
     */
    private val _paymentOptions = MutableLiveData<BuyGemsPaymentOptions?>()
    val paymentOptions: LiveData<BuyGemsPaymentOptions?>
        get() = _paymentOptions

    fun loadPaymentOptions() {
        // Page 1 with one item per page means only the first option of the PayPal type is
        // requested.
        val params = hashMapOf<String, Any>(
            "page" to 1,
            "itemsPerPage" to 1,
            "type" to BuyGemPaymentOptionType.PAYPAL.value
        )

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
     * Card variant: amount is only used if the fetched option turns out to be usable for a card
     * payment.
     */
    fun loadPaymentOptions(amount: Double) {
        val single = walletRepository
            .buyGemPaymentOptions(hashMapOf(
                "page" to 1,
                "itemsPerPage" to 1,
                "type" to BuyGemPaymentOptionType.CREDIT_DEBIT_CARD.value))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .flatMap { resource -> requestCardPayment(amount, resource) }

        single
            .subscribeBy(
                onError = { _paymentOptions.value = null },
                onSuccess = { resource ->
                    _paymentOptions.value = if (resource.isSuccessful && resource.data?.meta?.message == "success") {
                        // This is the same object generateCardPayment filled in, so the published
                        // option carries the card transaction details when the card request ran.
                        resource.data?.data?.firstOrNull()
                    } else {
                        null
                    }
                }
            )
            .addTo(disposables)
    }

    private fun requestCardPayment(amount: Double, response: Resource<BuyGemsPaymentOptionsRes>): Single<Resource<BuyGemsPaymentOptionsRes>> {
        val metaRes = response
            .data?.meta

        val data = response
            .data?.data

        // Throwing inside the flatMap lambda turns into an error signal on the Single rather than
        // a crash.
        if (!response.isSuccessful || metaRes?.message != "success" || data.isNullOrEmpty()) {
            throw Exception()
        } else {
            val option = data.first()
            // Null flags count as not usable. In that case the original response passes through
            // unchanged and without card details.
            return if (option.isAvailable == true && option.isComingSoon == false) {
                val user = UserSession().asInterface()
                // The user's country code falls back to "PH" when it is null or empty. The amount
                // is rounded, so 149.5 becomes 150.
                val buyGemsGeneratePayWithCreditCardReq = BuyGemsGeneratePayWithCreditCardReq(user.id.toString(),
                    user.username, paymentAmount(amount), if (user.countryCode.isNullOrEmpty()) "PH" else user.countryCode, user.emailAddress)
                val single =walletRepository
                    .generatePayWithCreditCard(buyGemsGeneratePayWithCreditCardReq)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .map { cardResponse -> generateCardPayment(option, response, cardResponse) }
                single
            } else {
                response.toSingle()
            }
        }
    }

    /** The card request's whole amount: the amount to pay, to the nearest unit. */
    private fun paymentAmount(amount: Double): Int = amount.roundToInt()

    /**
     * Mutates option in place and returns the original response, whose list holds that option. If
     * the card response has no data, all three detail fields are null.
     */
    private fun generateCardPayment(option: BuyGemsPaymentOptions, response: Resource<BuyGemsPaymentOptionsRes>, cardResponse: Resource<BuyGemsGeneratePayWithCreditCardRes>): Resource<BuyGemsPaymentOptionsRes> {
        val data = cardResponse
            .data?.data

        option.creditDebitCardDetails = CreditDebitCardDetails(data?.buyGemTransactionId,
            data?.buyGemTransactionIdShortForm, data?.url)

        return response
    }
    /**
     * clear() cancels pending requests but leaves the composite usable for later subscriptions.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    public override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }
}
