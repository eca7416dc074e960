/*
 * Holds app-wide gem state as a singleton LiveData of GemState that observers watch directly.
 * loadGems fetches gem totals from the wallet repository, clears and saves GemCache, posts
 * Success, and passes the total to an optional callback. loadWalletRole posts a WalletRole state.
 * When a request fails, both post Error with the failure message. Work subscribes on the io
 * scheduler and results arrive on the main thread, so value is assigned directly rather than
 * posted.
 */
package o

import androidx.lifecycle.MutableLiveData
import com.belsarel.core_lib.model.Gem
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object GemManager : MutableLiveData<GemState>() {
    private val TAG: String = GemManager::class.java.simpleName

    private val walletRepository: WalletRepository by lazy {
        WalletRepository.newInstance()
    }

    private val disposables = CompositeDisposable()

    /**
     * onLoaded receives totalGem, or 0.0 when the response lacks it; it is not called on error or
     * when the response carries no data.
     */
    fun loadGems(onLoaded: ((Double) -> Unit)? = null) {
        walletRepository.gemsV2
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    value = GemState.Error(it.localizedMessage ?: "")
                    AppLog.e(TAG, "confirmSendGem onSuccess : ${it.message}", it)
                },
                onSuccess = { status ->
                    AppLog.d(TAG, "confirmSendGem onSuccess : ${status.data}")

                    status.data?.data?.let { it ->

                        // Clear cache
                        val cache = GemCache()
                        // Clearing comes before saving, so the cache is emptied before this
                        // response is written to it.
                        cache.clear()

                        val gem = Gem()
                        gem.totalGem = it.totalGem
                        gem.gemFragment = it.gemFragment
                        gem.maximumFragment = it.maximumFragment
                        gem.bonusGemRate = it.bonusGemRate
                        gem.widthdrawalFeeRate = it.widthdrawalFeeRate
                        gem.allowEncashment = it.allowEncashment
                        gem.currencyCode = it.currencyCode
                        gem.gemRate = it.gemRate
                        gem.isWalletActivated = it.isWalletActivated

                        //Save gems in cache
                        GemCache().save(it)

                        value = GemState.Success(it)
                        onLoaded?.invoke(it.totalGem ?: 0.0)
                    }
                }
            )
    }

    fun fetch() = loadGems()

    fun loadWalletRole() {
        walletRepository.walletRole
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    value = GemState.Error(it.localizedMessage ?: "")
                    AppLog.e(TAG, "getWalletRole onSuccess : ${it.message}", it)
                },
                onSuccess = { status ->
                    AppLog.d(TAG, "getWalletRole onSuccess : ${status.data}")

                    status.data?.data?.let {
                        value = GemState.WalletRole(it)
                    }
                }
            )
    }

    override fun onActive() {
        super.onActive()

        // Each time the first observer becomes active, the previous state is replaced by null, so
        // observers receive null until a fresh load result arrives.
        value = null
    }

    override fun onInactive() {
        super.onInactive()
        // clear rather than dispose keeps the CompositeDisposable usable for later additions.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }
}
