/*
 * Loads, deletes and fetches a client secret for the user's saved payment cards through
 * WalletRepository, and publishes each outcome as one ViewState on the state LiveData. Each call
 * runs on the IO scheduler and delivers its result on the main thread. Every subscription is added
 * to one CompositeDisposable, which is cleared when the ViewModel is cleared. A failure in any
 * call becomes NetworkErrorState, so observers must tell the operations apart by the success state
 * they receive.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.wallet.repository.network.response.GetClientSecretRes
import com.belsarel.service.repository.WalletRepository
import com.belsarel.service.repository.wallet.CardDeleteDataResponse
import com.belsarel.service.repository.wallet.CardVaultData
import com.belsarel.service.repository.wallet.GetListCardsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PaymentCardViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    val state = MutableLiveData<ViewState>()

    private val repository by lazy {
        WalletRepository.newInstance()
    }

    /**
     * Each success state carries the response data. A null payload is replaced with a
     * default-constructed object, so observers never receive null.
     */
    sealed class ViewState {
        data class NetworkErrorState(val message: String) : ViewState()
        data class AllCardListState(val response: GetListCardsResponse) : ViewState()
        data class DeleteCardViewState(val response: CardDeleteDataResponse) : ViewState()
        data class ClientSecretViewState(val response: GetClientSecretRes) : ViewState()
    }

    fun fetchCards() {
        // The base request parameters come from a class that is resolved at runtime.
        val maxVolume = AudioTrack.getMaxVolume()
        // A public static field of the resolved class supplies the object that holds the
        // parameters. The character and integer arguments are computed from platform calls and
        // passed through as they are.
        val paramsHolder = (ClassResolver.resolve(
            (KeyEvent.getModifierMetaStateMask().toByte() + 6360).toChar(),
            28 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
            18 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
        ) as Class<*>).getField("getActivityToken").get(null)
        @Suppress("UNCHECKED_CAST")
        val params = try {
            (ClassResolver.resolve(
                (Color.red(0) + 6359).toChar(),
                28 - Color.alpha(0),
                17 - (Process.getThreadPriority(0) + 20 shr 6)
            ) as Class<*>).getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            // A reflective invoke wraps any exception thrown by the target method. Rethrowing the
            // cause surfaces that original error instead of the wrapper.
            throw e.cause ?: e
        }
        // Adds a page size of 10 and the provider name to the resolved map before sending it.
        repository.getListCard(params.apply {
            put("limit", 10)
            put("providerName", "stripe")
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                Logger.instance.log("addCardToken", "onSuccess : ${it.message}")
                state.value = ViewState.NetworkErrorState(it.localizedMessage ?: "")
            }, onSuccess = {
                Logger.instance.log("addCardToken", "onSuccess : ${it.data}")
                state.value = ViewState.AllCardListState(it.data ?: GetListCardsResponse())
            })
            .addTo(disposables)

    }

    fun deleteCard(cardId: String) {
        repository.deleteCard(CardVaultData().apply {
            // The delete request is tied to this device's ID together with the card's payment
            // method ID.
            device = DeviceInfo.instance.deviceId()
            paymentMethodId = cardId
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                Logger.instance.log("deleteCard", "onSuccess : ${it.message}")
                state.value = ViewState.NetworkErrorState(it.localizedMessage ?: "")
            }, onSuccess = {
                Logger.instance.log("deleteCard", "onSuccess : ${it.data}")
                state.value = ViewState.DeleteCardViewState(it.data ?: CardDeleteDataResponse())
            })
            .addTo(disposables)
    }

    fun fetchClientSecret() {
        repository.getCardClientSecret()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                Logger.instance.log("ClientSecret", "onSuccess : $it")
                state.value = ViewState.NetworkErrorState(it.localizedMessage ?: "")
            }, onSuccess = {
                Logger.instance.log("ClientSecret", "onSuccess : $it")
                state.value = ViewState.ClientSecretViewState(it.data ?: GetClientSecretRes())
            })
            .addTo(disposables)
    }

    /**
     * clear, unlike dispose, leaves the composite usable, so later fetch or delete calls can still
     * add subscriptions.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Cancels pending requests so that no callback posts to state after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

}
