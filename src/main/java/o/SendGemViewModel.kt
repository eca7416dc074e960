package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.commons.model.UserDevice
import com.belsarel.core_lib.model.User
import com.belsarel.service.repository.WalletRepository
import com.belsarel.service.repository.wallet.SendGemRequest
import com.belsarel.service.repository.wallet.SendGemResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Sends the confirmed gems (GemSendConfirmationDialog): the wallet's send request to the recipient, and the
 * result with the recipient and the amount sent, which the dialog hands on to its host.
 */
class SendGemViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private val viewState = MutableLiveData<WalletTransactionViewState>()

    fun getViewState(): LiveData<WalletTransactionViewState> = viewState

    fun resetViewState() {
        viewState.value = null
    }

    fun sendGem(user: User, amount: Double, note: String?) {
        val request = SendGemRequest(
            recipientId = user.id,
            amount = amount,
            device = UserDevice(notificationToken = app.NotificationTokenStore.getToken())
        )
        disposables.add(
            WalletRepository.newInstance().confirmSendGem(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { viewState.value = WalletTransactionViewState.Error(it) },
                    onSuccess = {
                        // The hosts' onSent reads this second field as the amount sent (TransactionDetailActivity, ProfileActivity).
                        viewState.value = WalletTransactionViewState.Success(user, amount.toString(), it.body() ?: SendGemResponse())
                    }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    sealed class WalletTransactionViewState {
        data class Success(val user: User, val note: String, val response: SendGemResponse) : WalletTransactionViewState()
        data class Error(val error: Throwable) : WalletTransactionViewState()
    }
}
