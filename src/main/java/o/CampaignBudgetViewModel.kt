/*
 * Holds the budget and reward per rating that a user enters for the bound campaign, copies each
 * edit into that campaign, and fetches an estimated reach from the repository. loadCampaign must
 * run first: it binds the campaign, stores the starting budget, reward and reach for hasChanges,
 * and resets values when the user arrives from an audience edit. The reach and save Rx calls go
 * into subscriptions, which onCleared clears, and their results reach the UI through the two
 * LiveData streams. canContinue combines the mode flags with range checks, and those checks read
 * mostly from the campaign rather than the local budget.
 */
package o

import app.BaseCampaignViewModel
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignAudience
import com.belsarel.campaigns.datamodel.CampaignBudget
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.networkmodels.GoldenGem
import com.belsarel.campaigns.networkmodels.GoldenGemEstimatedReachResponse
import common.toGoldenGemRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class CampaignBudgetViewModel(
    application: Application
) : BaseCampaignViewModel(application) {

    private val repository by lazy { GoldenGemRepository() }
    private val _idResult = MutableLiveData<Resource<String>>()
    private val _estimatedReachResult = MutableLiveData<Resource<Long>>()

    val compositeDisposable = CompositeDisposable()
    private var subscriptions = CompositeDisposable()

    val saveResult: LiveData<Resource<String>> get() = _idResult
    val estimatedEngagements: LiveData<Resource<Long>> get() = _estimatedReachResult
    val initialBudget: Long get() = originalBudget
    val initialGemsPerRating: Double get() = originalGemsPerRating
    val initialEstimatedReach: Long get() = originalEstimatedReach
    val budgetState get() = budget

    private var audience = CampaignAudience(application.resources)
    private var budget = CampaignBudget()
    private var sectionType = CampaignSectionType.EXISTING_SECTION

    /**
     * Values stored by loadCampaign; hasChanges compares the live budget against them, and the
     * initial getters expose them.
     */
    private var originalBudget: Long = 0L
    private var originalGemsPerRating = 0.0
    private var originalEstimatedReach = 0L
    /**
     * Lets only one reach request run at a time; both result handlers reset it, whether the
     * request succeeds or fails.
     */
    private var isRequesting = false

    /**
     * Writes to both copies: the local one drives hasChanges and isBudgetComplete, and the
     * campaign one drives isBudgetWithinLimit. With no campaign bound, only the local copy
     * changes.
     */
    fun setBudget(value: Long) {
        budget.totalBudget = value
        currentCampaign()?.targetBudget = value
    }

    fun setReward(value: Double) {
        budget.gemsPerRating = value
        currentCampaign()?.targetMaxRewards = value
    }

    /**
     * Stores the reach in the campaign, where isSessionReady reads it, and in the LiveData. With
     * only success=false passed, the result is a failed reach of 0.
     */
    private fun postEstimatedReach(
        value: Long = 0L,
        success: Boolean = true,
        error: Throwable? = null
    ) {
        currentCampaign()?.targetEstimatedReach = value
        _estimatedReachResult.value = Resource(
            data = value,
            status = success,
            error = error
        )
    }

    fun loadEstimatedEngagements() {
        if (!isRequesting) {
            // isRequesting is set only once a campaign is bound, so a missing campaign leaves
            // later calls free to request again.
            val campaign = currentCampaign() ?: return
            isRequesting = true
            val request =
                campaign.toGoldenGemRequest()
            repository.getEstimatedReach(request)
                .withTimeout()
                .subscribe(this::onReachLoaded, this::onReachFailed)
                .addTo(subscriptions)
        }
    }

    private fun onReachLoaded(response: GoldenGemEstimatedReachResponse) {
        isRequesting = false
        // A missing data or count becomes 0, which isSessionReady treats as not ready.
        val reach = response.data?.estimatedEngagements?.toLong() ?: 0L
        postEstimatedReach(value = reach)
    }

    private fun onReachFailed(error: Throwable) {
        isRequesting = false
        AppLog.e(TAG, "Failure :: ${error.localizedMessage}", error)
        // Stores a reach of 0 in the campaign, so isSessionReady fails until a later request
        // succeeds.
        postEstimatedReach(success = false, error = error)
    }

    fun minBudget(): Long = currentCampaign()?.minBudget ?: 0L
    fun clearBudget() = setBudget(0L)
    fun clearReward() = setReward(0.0)
    /**
     * For example, with a minimum of 500, a budget of 500 and a reward of 1.0 pass, but a reward
     * of 0.5 fails. With no campaign, the minimum is 0.
     */
    fun isEngagementReady(): Boolean =
        budget.totalBudget >= minBudget() &&
            budget.gemsPerRating >= 1.0

    override fun loadCampaign(input: Campaign) {
        // Binding comes first so that the currentCampaign calls below, including the one in
        // postEstimatedReach, see input.
        bindCampaign(input)
        originalBudget = input.targetBudget
        originalGemsPerRating = input.targetMaxRewards
        originalEstimatedReach = input.targetEstimatedReach
        sectionType = input.sectionType
        postEstimatedReach(value = input.targetEstimatedReach)
        budget.totalBudget = input.targetBudget
        budget.gemsPerRating = input.targetMaxRewards
        // After an audience edit, budget, reward and reach are zeroed in both copies while the
        // originals keep the loaded values. The user must re-enter them and fetch a new reach.
        if (isFromEditTargetAudience()) {
            clearBudget()
            clearReward()
            postEstimatedReach(success = false)
        }
    }

    /**
     * Sends the local budget values, not the campaign's. On success, data is the campaign id and
     * status comes from the response meta.
     */
    fun saveCampaign(campaign: Campaign) {
        repository.editCampaign(
            campaign,
            budget = budget.totalBudget,
            rewardPerEngagement = budget.gemsPerRating
        ).withTimeout()
            .subscribeBy(
                onError = { error ->
                    AppLog.e(TAG, "Failure :: ${error.localizedMessage}", error)
                    _idResult.postValue(Resource(data = null, status = false, error = error))
                },
                onSuccess = { response ->
                    _idResult.postValue(
                        Resource(data = campaign.id, status = response.meta?.status)
                    )
                }
            ).addTo(subscriptions)
    }

    fun isFromEdit() = currentCampaign()?.fromEdit ?: false
    fun isCreating() = !isFromEdit()
    fun isEditing() = isFromEdit() && currentCampaign()?.isExisting == true
    fun isReviewing() = isFromEdit() && currentCampaign()?.isNotExisting == true
    fun isEditingSection() = currentCampaign()?.fromEditAdSize ?: false
    fun isFromEditTargetAudience() = currentCampaign()?.fromEditTargetAudience ?: false

    /**
     * Editable when editing the ad size section, when creating, or after an audience edit. Any
     * other edit or review locks the budget fields.
     */
    fun isBudgetEditable() =
        isEditingSection() || !isFromEdit() || isFromEditTargetAudience()

    /**
     * Exact comparison, so any difference in the Double reward counts as a change.
     */
    fun hasChanges() =
        originalBudget != budget.totalBudget ||
            originalGemsPerRating != budget.gemsPerRating

    fun hasStatusRemarks() =
        currentCampaign()?.statusRemarks?.isStatusSection(GoldenGem.SectionType.BUDGET) ?: false

    // Target budget must lie between the minimum budget and 1,000,000,000
    private fun isBudgetWithinLimit() =
        currentCampaign()?.targetBudget?.let { BudgetRange(minBudget(), 1000000000).isWithin(it) } ?: false

    /**
     * Both values must be positive, and the reward may not exceed the budget's
     * computedTotalBudget.
     */
    fun isBudgetComplete() =
        budget.gemsPerRating > 0 && budget.totalBudget > 0 &&
            budget.gemsPerRating <= budget.computedTotalBudget

    /**
     * With no campaign, every value reads as 0.0, so the lower bound of 1.0 fails.
     */
    private fun isRewardsInRange() =
        (currentCampaign()?.targetMaxRewards ?: 0.0) >= 1.0 &&
            (currentCampaign()?.targetMaxRewards ?: 0.0) <=
                (currentCampaign()?.computedTotalBudget ?: 0.0)

    /**
     * Creating needs only isSessionReady. After an audience edit, both local values just need to
     * be non-zero. Any other edit also needs a change from the loaded values.
     */
    fun canContinue() = when {
        isFromEdit() -> {
            if (isFromEditTargetAudience()) {
                budget.totalBudget != 0L && budget.gemsPerRating != 0.0
            } else {
                hasChanges() && isSessionReady()
            }
        }
        else -> isSessionReady()
    }

    /**
     * All three checks read from the campaign, so they depend on setBudget, setReward and
     * postEstimatedReach having copied the values there.
     */
    private fun isSessionReady() =
        isBudgetWithinLimit() && isRewardsInRange() &&
            (currentCampaign()?.targetEstimatedReach ?: 0L) > 0L

    /**
     * Clearing disposes pending reach and save calls, so their callbacks no longer update the
     * LiveData.
     */
    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        subscriptions.clear()
    }

    companion object {
        private const val TAG = "CampaignBudgetViewModel"
    }
}
