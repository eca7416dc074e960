/*
 * Loads gem purchase payment options from the wallet repository and publishes them to the UI
 * through LiveData. loadPage requests ten visible options per page. The page, nextPage and
 * hasNextPage fields let successive calls move forward until the server reports no further pages,
 * and reset or loadPage(true) go back to page 1. loadLykaPrestige asks for one option of the
 * LYKA_PRESTIGE type and posts it to singleOption. Requests subscribe on the io scheduler and
 * results arrive on the main thread, so LiveData values are set directly.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class BuyGemPaymentOptionsViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    private val walletRepository = lazy {
        WalletRepository.newInstance()
    }

    private val pagedOptionsLiveData = MutableLiveData<List<BuyGemsPaymentOptions>>()
    private val singleOptionLiveData = MutableLiveData<BuyGemsPaymentOptions>()

    val pagedOptions: LiveData<List<BuyGemsPaymentOptions>>
        get() = pagedOptionsLiveData

    val singleOption: LiveData<BuyGemsPaymentOptions>
        get() = singleOptionLiveData

    /**
     * page is the last page that loaded successfully and nextPage is the one the next loadPage
     * call will request; isFirstPage reads page.
     */
    private var page = 1
    private var nextPage = 1
    /**
     * Taken from the response meta; once it is false, loadPage returns without a request until a
     * reset.
     */
    private var hasNextPage = true

    /**
     * load paged Buy gems payment options
     *
     * @param reset reset page
     */
    fun loadPage(reset: Boolean = false) {
        // A reset restores page 1 and re-enables paging; the page counter only advances once a
        // page has loaded successfully.
        if (reset) {
            hasNextPage = true
            page = 1
            nextPage = 1
        }

        if (!hasNextPage) {
            return
        }

        // Captured locally so the success callback records the page this request asked for:
        // requestedPage 3 sets page to 3 and nextPage to 4, even if the fields change before the
        // response arrives.
        val requestedPage = nextPage
        val options = HashMap<String, Any>()
        options["page"] = requestedPage
        options["itemsPerPage"] = 10
        options["isHidden"] = false

        walletRepository.value
            .buyGemPaymentOptions(options)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {

                },
                onSuccess = { resource ->
                    val meta = resource.data?.meta
                    if (resource.isSuccessful) {
                        // The counters and data change only when the result is successful and
                        // meta.message equals "success"; otherwise the state stays as it was, so
                        // the next call requests the same page again.
                        if (meta?.message == "success") {
                            hasNextPage = meta?.hasNextPage == true
                            page = requestedPage
                            nextPage = requestedPage + 1

                            // Each page replaces the LiveData value rather than appending to it,
                            // so observers get one page at a time; a missing list posts an empty
                            // one.
                            pagedOptionsLiveData.value = resource.data?.data ?: emptyList()
                        }
                    }
                }
            )
    }

    /**
     * Load lyka prestige
     */
    fun loadLykaPrestige() {
        val options = HashMap<String, Any>()
        options["page"] = 1
        options["itemsPerPage"] = 1
        options["type"] = BuyGemPaymentOptionType.LYKA_PRESTIGE.value

        walletRepository.value
            .buyGemPaymentOptions(options)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    singleOptionLiveData.value = null

                },
                onSuccess = { resource ->
                    val meta = resource.data?.meta
                    if (resource.isSuccessful) {
                        if (meta?.message == "success") {

                            // An empty result posts a default-constructed BuyGemsPaymentOptions;
                            // null is posted only from onError.
                            singleOptionLiveData.value = resource.data?.data?.firstOrNull() ?: BuyGemsPaymentOptions()
                        }
                    }
                }
            )
    }

    /** Back to the first page, with paging on again. */
    fun reset() {
        // Only the counters change here; nothing is loaded until loadPage is called.
        hasNextPage = true
        page = 1
        nextPage = 1
    }

    fun isFirstPage(): Boolean {
        return page == 1
    }

    fun clearDisposables() {
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()

        clearDisposables()
    }

    companion object
}
