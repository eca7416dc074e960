/*
 * Holds paged additional-budget data for the current campaign. loadCampaign must run first: it
 * stores the campaign and asks the repository for a Listing with pages of 10 and no placeholders.
 * pages, navigationEvents, messages, retry, clear and refresh all read that Listing, so using them
 * earlier throws because the lateinit field is unset. onCleared calls clear only once the Listing
 * exists.
 */
package app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignStatus
import com.belsarel.campaigns.networkmodels.GoldenGemAdditionalBudgetData

class GoldenGemBudgetViewModel(application: Application) : CampaignViewModel(application) {
    private val repository = GoldenGemBudgetRepository()
    private lateinit var additionalBudgetLiveData: Listing<GoldenGemAdditionalBudgetData>

    companion object {
        private const val TAG = "GoldenGemBudgetViewModel"
    }

    val pages: LiveData<PagedList<GoldenGemAdditionalBudgetData>>
        get() = additionalBudgetLiveData.getAll()

    val navigationEvents: LiveData<Event<GoldenGemAdditionalBudgetData>>
        get() = additionalBudgetLiveData.itemEvents()

    val messages: LiveData<Event<StatusMessage>>
        get() = additionalBudgetLiveData.messageEvents()

    fun retry() {
        // retryAction returns a function, and the second pair of parentheses calls it.
        additionalBudgetLiveData.retryAction()()
    }

    fun clear() {
        additionalBudgetLiveData.clearAction()()
    }

    fun refresh() {
        additionalBudgetLiveData.refreshAction()()
    }

    override fun loadCampaign(campaign: Campaign) {
        setCurrentCampaign(campaign)
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .setEnablePlaceholders(false)
            .build()
        // A later loadCampaign replaces the Listing; the getters read whichever Listing is
        // current.
        additionalBudgetLiveData = repository.fetchAdditionalBudget(config, currentCampaign()?.id)
    }

    fun isCompleted(): Boolean {
        val campaign = currentCampaign()
        return CampaignStatusConverter.toCampaignStatus(campaign?.status) == CampaignStatus.Completed
    }

    override fun onCleared() {
        super.onCleared()
        if (::additionalBudgetLiveData.isInitialized) clear()
    }
}
