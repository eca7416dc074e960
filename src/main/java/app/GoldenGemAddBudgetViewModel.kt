/*
 * Keeps a campaign's extra budget and its estimated reach in step, and submits the extra budget.
 * updateAddedBudget writes the amount onto the current campaign and requests a new reach estimate.
 * That estimate is written back onto the campaign and published as a Resource. addBudget sends the
 * amount for the campaign's id and publishes the outcome. Estimate requests use their own
 * container, so a newer budget cancels the older request.
 */
package app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.networkmodels.GoldenGemAdditionalBudgetData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import common.applySchedulers
import common.toGoldenGemRequest
import o.Resource

class GoldenGemAddBudgetViewModel(application: Application) : BaseCampaignViewModel(application) {
    private val goldenGemRepository = GoldenGemRepository()
    private val estimatedReachRepository = o.GoldenGemRepository()

    val disposables = CompositeDisposable()
    private var subscriptions = CompositeDisposable()

    private val _addBudgetResult = MutableLiveData<Resource<GoldenGemAdditionalBudgetData>>()
    val addBudgetResult: LiveData<Resource<GoldenGemAdditionalBudgetData>> = _addBudgetResult
    private val _estimatedReach = MutableLiveData<Resource<Long>>()
    val estimatedReach: LiveData<Resource<Long>> = _estimatedReach

    init {
        // Publishes a reach of 0, marked successful, before any estimate is fetched. If no
        // campaign is bound yet, only the LiveData is set.
        updateTargetEstimatedReach()
    }

    fun updateAddedBudget(budget: Long) {
        // If no campaign is bound, the budget is dropped and the fetch below builds no request.
        currentCampaign()?.addedBudget = budget.toDouble()
        fetchEstimatedReach()
    }

    private fun updateTargetEstimatedReach(
        engagement: Long = 0,
        success: Boolean = true,
        error: Throwable? = null
    ) {
        // The reach is stored on the campaign and published, and both stay in step on every call.
        currentCampaign()?.targetEstimatedReach = engagement
        _estimatedReach.value = Resource(
            data = engagement,
            status = success,
            error = error
        )
    }

    fun resetAddedBudget() {
        // Only the campaign field is reset. The published reach keeps its last value until another
        // estimate is fetched.
        currentCampaign()?.addedBudget = 0.0
    }

    // Replaces any pending request, so only the latest budget's estimate is delivered.
    private fun fetchEstimatedReach() {
        subscriptions.clear()
        currentCampaign()?.toGoldenGemRequest(true)?.let {
            estimatedReachRepository.getAddBudgetEstimatedReach(it)
                .applySchedulers()
                .subscribeBy(
                    onSuccess = { response ->
                        val engagement = response.data?.estimatedEngagements?.toLong() ?: 0L
                        updateTargetEstimatedReach(engagement)
                    },
                    onError = { error ->
                        AppLogger.e(TAG, "Failure :: ${error.localizedMessage}", error)
                        updateTargetEstimatedReach(success = false, error = error)
                    })
                .addTo(subscriptions)
        }
    }

    override fun setCampaign(campaign: Campaign) {
        bindCampaign(campaign)
    }

    fun addBudget(additionalBudget: Long) {
        // If no campaign is bound, the request is still sent, using an empty id.
        val campaignId = currentCampaign()?.id.orEmpty()
        goldenGemRepository.addAdditionalBudget(campaignId, additionalBudget)
            .applySchedulers()
            .subscribeBy(
                onSuccess = { result ->
                    _addBudgetResult.postValue(Resource(data = result.data, status = true))
                    AppLogger.i(TAG, "Success :: $result.is")
                },
                onError = { error ->
                    AppLogger.e(TAG, "Failure :: ${error.localizedMessage}", error)
                    _addBudgetResult.postValue(
                        Resource(
                            data = null,
                            status = false,
                            error = error
                        )
                    )
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        subscriptions.clear()
    }

    companion object {
        private val TAG = GoldenGemAddBudgetViewModel::class.java.simpleName
    }
}
