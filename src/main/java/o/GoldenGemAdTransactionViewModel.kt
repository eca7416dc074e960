/*
 * Holds the data for a golden gem ad transaction screen: a paged transaction history, details for
 * one transaction and the ad credit balance. The history listing is built once in init from the
 * repository with a fixed paging config. Its paged list, network state and refresh, clear and
 * retry actions are exposed unchanged. Detail and balance requests run as Rx calls with success
 * and error callbacks. Each outcome is posted into a private MutableLiveData as a Resource that
 * carries the data and a success flag, or the error.
 */
package o

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemAdBalanceCreditData
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionDetailsData
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.CampaignPrefs
import common.applySchedulers

class GoldenGemAdTransactionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Both are created on first access. The transaction repository is first touched in init, so it
     * is built with the view model. The audience repository waits until loadAdCredits.
     */
    private val goldenGemTransactionRepo by lazy { GoldenGemTransactionRepository() }
    private val targetAudienceRepo by lazy { GoldenGemRepository() }

    private val transactionDetailsLiveData = MutableLiveData<Resource<GoldenGemTransactionDetailsData>>()
    private val adBalanceLiveData = MutableLiveData<Resource<GoldenGemAdBalanceCreditData>>()

    /**
     * Read-only views of the private MutableLiveData fields, so observers cannot post values
     * themselves.
     */
    val transactionDetails: LiveData<Resource<GoldenGemTransactionDetailsData>>
        get() = transactionDetailsLiveData
    val adCreditBalance: LiveData<Resource<GoldenGemAdBalanceCreditData>>
        get() = adBalanceLiveData
    /**
     * Set only through updateCurrency; empty until a caller supplies values.
     */
    var adCreditDisplay: String = ""
        private set
    var adCreditCurrency: String = ""
        private set

    private val disposables = CompositeDisposable()

    // Paging History
    private var historyPresenter: PagedListing<GoldenGemTransactionHistory>

    init {
        // The first load asks for 20 items and each later page for 10. With placeholders off, the
        // list holds only items that have loaded.
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(20)
            .setPageSize(10)
            .setEnablePlaceholders(false)
            .build()

        // Must be assigned here before any getter or action below is used, since they all read
        // this listing.
        historyPresenter = goldenGemTransactionRepo.getTransactionHistory(config)
    }

    val transactionHistory: LiveData<PagedList<GoldenGemTransactionHistory>>
        get() = historyPresenter.pagedList

    val loadState: LiveData<Resource<NetworkState>>
        get() = historyPresenter.networkState

    /**
     * refresh, invalidateSource and retry each invoke the matching function stored in the listing;
     * the repository decides what each one does.
     */
    fun refresh() = historyPresenter.refresh.invoke()

    fun invalidateSource() = historyPresenter.clear.invoke()

    fun retry() = historyPresenter.retry.invoke()

    /**
     * Replaces both stored values with the ones given, without any checking.
     */
    fun updateCurrency(adCreditDisplay: String, adCreditCurrency: String) {
        this.adCreditDisplay = adCreditDisplay
        this.adCreditCurrency = adCreditCurrency
    }

    /**
     * On success, posts a Resource with the response data and status true. On failure, it logs the
     * error and posts null data, status false and the throwable. postValue lets the update come
     * from any thread.
     */
    fun loadTransactionDetails(referenceId: String, type: String) {
        goldenGemTransactionRepo.getTransactionHistoryDetails(referenceId, type)
            .applySchedulers()
            .subscribeBy(
                onError = { throwable ->
                    AppLog.error(TAG, "getTransactionHistoryDetails Failure :: ${throwable.localizedMessage}", throwable)
                    transactionDetailsLiveData.postValue(Resource(data = null, status = false, error = throwable))
                },
                onSuccess = { response ->
                    transactionDetailsLiveData.postValue(Resource(data = response.data, status = true))
                }
            )
            .addTo(disposables)
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread. On success it saves totalGem
     * as text to CampaignPrefs before posting. A null data or totalGem is therefore saved as the
     * string null.
     */
    fun loadAdCredit() {
        goldenGemTransactionRepo.getAdCreditBalance()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { e ->
                    AppLog.error(TAG, "Failure :: ${e.localizedMessage}", e)
                    adBalanceLiveData.postValue(Resource(data = null, status = false, error = e))
                },
                onSuccess = {
                    val preferences = CampaignPrefs(getApplication<Application>())
                    preferences.setTotalAdCredit(it.data?.totalGem.toString())
                    adBalanceLiveData.postValue(Resource(data = it.data, status = true))
                }
            )

    }

    /**
     * Fetches target audiences on the io scheduler and hands the list to onAudienceLoaded on the
     * main thread; errors are only logged.
     */
    fun loadAdCredits() {

        targetAudienceRepo
            .getTargetAudiences(getApplication<Application>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                ::onAudienceLoaded,
                { e -> logAudienceError(e) }
            )

    }

    private fun logAudienceError(e: Throwable) {
        AppLog.error(TAG, "TargetAudience Error ${e.localizedMessage}", e)
    }

    /**
     * Clears the paged history source when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        invalidateSource()
    }

    private fun onAudienceLoaded(list: List<*>)
    {

    }

    companion object {
        val TAG = "GoldenGemAdTransactionViewModel"
    }
}
