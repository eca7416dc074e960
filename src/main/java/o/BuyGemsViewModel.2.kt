/*
 * Holds the view state for buying gems through the e-payment option. loadPaymentOptions fetches
 * one option, rejects it unless it is available and not coming soon, creates an e-payment
 * transaction for the given price, stores the transaction details on that option and publishes it
 * through paymentOptions. Any failed step publishes null instead. Network work is subscribed on
 * the io scheduler and results are observed on the main thread, so LiveData.value can be set
 * directly.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.android.wallet.model.EplaymentDetails
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionEPlaymentReq
import com.belsarel.service.repository.WalletRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class BuyGemsViewModel : ViewModel() {
	private val disposables = CompositeDisposable()
	/**
	 * Created on first use, so building the view model makes no repository.
	 */
	private val walletRepository: WalletRepository by lazy { WalletRepository.newInstance() }

	private val _paymentOptions = MutableLiveData<BuyGemsPaymentOptions>()
	/**
	 * Read-only view for observers; a null value means the load or transaction step failed.
	 */
	val paymentOptions: LiveData<BuyGemsPaymentOptions> get() = _paymentOptions
	
	fun loadPaymentOptions(price: Double) {
		
		(HashMap<String, Any>().also {
			// Page one with one item per page, so only the first matching option is fetched.
			it["page"] = 0x0001
			it["itemsPerPage"] = 0x0001
			it["type"] = BuyGemPaymentOptionType.EPLAYMENT.value
		}).let { params ->
			val loadPaymentOptions = walletRepository.buyGemPaymentOptions(params)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.flatMap { response ->
					
					val meta = response.data?.meta
					val body = response.data?.data
					
					// All three checks must pass; otherwise the thrown exception ends the chain in
					// onError, which publishes null.
					if (response.isSuccess && meta?.message == "success" && !body.isNullOrEmpty()
					) {
						
						val option = body.first()
						// Requires exactly true and false, so a null in either field also rejects
						// the option.
						if (option.isAvailable != true || option.isComingSoon != false) {
							throw Exception()
						}
						
						val userSession = UserSession().currentUser()
						
						val device = AppEnvironment.current.deviceModel
						val amount = price
						val buyGemsPaymentOptionId = option.id
						val phoneNumber = userSession.phoneNumber
						val username = userSession.username
						
						walletRepository.createEplaymentTransaction(
							BuyGemsCreateTransactionEPlaymentReq(
								device = device,
								amount = amount,
								buyGemsPaymentOptionId = buyGemsPaymentOptionId,
								phoneNumber = phoneNumber,
								username = username
							)
						)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribeOn(Schedulers.io())
							.map { eplaymentResponse ->
								
								val eplaymentData = eplaymentResponse.data?.data
								
								// Mutates the option held inside the outer response's list, so
								// returning that response still carries the new details.
								option.eplaymentDetails = EplaymentDetails(
									id = eplaymentData?.id,
									ticketId = eplaymentData?.ticketId,
									transactionUrl = eplaymentData?.eplaymentUrl,
									referenceNo = eplaymentData?.eplaymentReferenceNo
								)
								
								response
							}
						
					} else {
						throw Exception()
					}
				}.subscribeBy(
					onError = { error ->
						_paymentOptions.value = null
					},
					onSuccess = { response ->
						
						val meta = response.data?.meta
						val body = response.data?.data
						
						if (response.isSuccess && meta?.message == "success" && !body.isNullOrEmpty()
						) {
							// The same object as body.first() above, now holding its e-payment
							// details.
							_paymentOptions.value = body[0]
							
						} else {
							_paymentOptions.value = null
						}
						
					})
		}

	}
	
	fun disposeIfActive() {
		// clear() disposes the held subscriptions but leaves the composite reusable, unlike
		// dispose().
		if (!disposables.isDisposed) {
			disposables.clear()
		}
	}

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Runs when the owning scope is destroyed, releasing the composite.
     */
    public override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }
}
