package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.service.repository.WalletRepository
import com.belsarel.service.repository.wallet.WalletRoleData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** What the wallet role check answered: whether the user may send gems and has a passcode. */
sealed class GemManagerViewState {
    /** The server answered without a role. */
    object Idle : GemManagerViewState()
    data class Success(val data: WalletRoleData) : GemManagerViewState()
    /** The server refused, with its message. */
    data class Error(val message: String) : GemManagerViewState()
    /** The call itself failed. */
    data class Failure(val error: Throwable) : GemManagerViewState()
}

/** The signed-in user's wallet role, shared by the screens that send gems; observe it or read viewState. */
object GemManager : MutableLiveData<GemManagerViewState>() {

    private val walletRepository by lazy { WalletRepository.newInstance() }

    val viewState: LiveData<GemManagerViewState>
        get() = this

    fun fetchState() {
        walletRepository.getWalletRole()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val response = result.data
                value = when {
                    response == null || response.status != true ->
                        GemManagerViewState.Error(response?.message ?: result.message.orEmpty())
                    response.data == null -> GemManagerViewState.Idle
                    else -> GemManagerViewState.Success(response.data!!)
                }
            }, { error ->
                value = GemManagerViewState.Failure(error)
            })
    }

    fun refresh() = fetchState()
}
