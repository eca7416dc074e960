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

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toSingle
import io.reactivex.schedulers.Schedulers

class BuyGemsPaymentOptionsViewModel : ViewModel() {

    // RXJava
    private val disposables = CompositeDisposable()

    // Repository
    private val walletRepository by lazy { WalletRepository.newInstance() }

    private val _paymentOptions = MutableLiveData<BuyGemsPaymentOptions>()
    val paymentOptions: LiveData<BuyGemsPaymentOptions> = _paymentOptions

    fun loadPaymentOptions(amount: Double) {
        // Asks for a single credit/debit card option (page 1, one item per page), so only the
        // first entry in the response matters.
        val single = walletRepository
            .buyGemPaymentOptions(hashMapOf(
                "page" to 1,
                "itemsPerPage" to 1,
                "type" to BuyGemPaymentOptionType.CREDIT_DEBIT_CARD.value))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .flatMap { resource -> requestCardPayment(amount, resource) }

        // Any failure, including the exception thrown in requestCardPayment or a failed card
        // request, publishes null.
        single
            .subscribeBy(
                onError = { _paymentOptions.value = null },
                onSuccess = { resource ->
                    _paymentOptions.value = if (resource.isSuccessful && resource.data?.meta?.message == "success") {
                        // The same first option that requestCardPayment may have given card
                        // details, since both read the same list.
                        resource.data?.data?.firstOrNull()
                    } else {
                        null
                    }
                }
            )
    }

    private fun requestCardPayment(amount: Double, response: Resource<BuyGemsPaymentOptionsRes>): Single<Resource<BuyGemsPaymentOptionsRes>> {
        val metaRes = response
            .data?.meta

        val data = response
            .data?.data

        // Throwing inside flatMap turns a failed, non-"success" or empty response into onError, so
        // the observer gets null.
        if (!response.isSuccessful || metaRes?.message != "success" || data.isNullOrEmpty()) {
            throw Exception()
        } else {
            val option = data.first()
            // Both flags are nullable, so a null isAvailable or isComingSoon skips card generation
            // and passes the response on unchanged.
            return if (option.isAvailable == true && option.isComingSoon == false) {
                val user = UserSession().asInterface()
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

    /**
     * Changes option in place rather than copying it. Because option is the first element of
     * response's list, the returned response carries the card details.
     */
    private fun generateCardPayment(option: BuyGemsPaymentOptions, response: Resource<BuyGemsPaymentOptionsRes>, cardResponse: Resource<BuyGemsGeneratePayWithCreditCardRes>): Resource<BuyGemsPaymentOptionsRes> {
        val data = cardResponse
            .data?.data

        // Missing card data still attaches details, with every field null.
        option.creditDebitCardDetails = CreditDebitCardDetails(data?.buyGemTransactionId,
            data?.buyGemTransactionIdShortForm, data?.url)

        return response
    }

    fun clearDisposables() {
        disposables.clear()
    }

    public override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }
}
