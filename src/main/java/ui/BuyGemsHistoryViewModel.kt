/*
 * Holds the buy-gems history for the UI as read-only LiveData and answers two checks, one from app
 * settings and one from wallet status. The wallet repository is created lazily on first access.
 * RxJava subscriptions added to the composite are dropped when the ViewModel is cleared.
 */
package ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.service.repository.WalletRepository
import io.reactivex.disposables.CompositeDisposable

class BuyGemsHistoryViewModel : ViewModel() {

    companion object {
    }

    private val disposables = CompositeDisposable()

    private val walletRepositoryLazy = lazy {
        WalletRepository.newInstance()
    }

    private val buyGemsHistoryLiveData = MutableLiveData<List<BuyGemsHistory>>()
    val buyGemsHistory: LiveData<List<BuyGemsHistory>>
        get() = buyGemsHistoryLiveData

    private var loadEnabled = true
    val isLoadEnabled: Boolean
        get() = loadEnabled

    fun isBuyGemVisible(): Boolean {
        val appSettings = AppSettingsStore.instance.getAppSettings()
        // Returns false while no app settings are loaded; otherwise the buy-gem visibility setting
        // must not be reported as disabled.
        return appSettings != null &&
                !SettingsChecker.isDisabled(
                    appSettings.getSettings(
                        appSettings.buyGemVisibility
                    )
                )
    }

    fun isWalletEnabled(): Boolean {
        return WalletStatusChecker().isEnabled()
    }

    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
