package o

import android.app.Application
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.BaseCampaignViewModel
import app.CampaignStatusConverter
import app.GoldenGemRepository
import app.loadCountryFlag
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignStatus
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.CampaignTargetUser
import com.belsarel.campaigns.networkmodels.GoldenGemAdditionalBudgetData
import com.belsarel.campaigns.ui.list.CampaignRecyclerView
import com.belsarel.commons.repository.network.error.ErrorResponse

// The added-budget details (o.GoldenGemAdditionalBudgetDetailsFragment) and the pieces it names.

/** Its navigation argument (the campaign) and its action to the add-budget step. */
typealias GoldenGemAdditionalBudgetDetailsFragmentArgs = CampaignDetailsArgs
typealias GoldenGemAdditionalBudgetDetailsFragmentDirections = setDefaultActionButtonContentDescription

/** The rows (initial budget and top-ups); a tap opens the top-up's budget details. */
typealias AdditionalBudgetTransactionAdapter = GoldenGemAdditionalBudgetAdapter
typealias AdditionalBudgetTransactionDialog = app.CampaignFollowPromotedProfilePopup

/** A paged request's load state as the screen compares it (an empty first page is a success, see [isEmpty]). */
data class LoadStatus(val state: LoadState) {
    companion object {
        val INITIAL_RUNNING = LoadStatus(LoadState.INITIAL_RUNNING)
        val RUNNING = LoadStatus(LoadState.RUNNING)
        val SUCCESS = LoadStatus(LoadState.SUCCESS)
        val FAILED = LoadStatus(LoadState.FAILED)
    }
}

fun Status.getStatus(): LoadStatus = (this as Status.Request).state.let { LoadStatus(if (it == LoadState.EMPTY) LoadState.SUCCESS else it) }

fun Status.isEmpty(): Boolean = (this as? Status.Request)?.state == LoadState.EMPTY

fun LiveData<Resource<Status>>.observeNetworkState(owner: LifecycleOwner, observer: (Status?, Boolean, String, ErrorResponse?) -> Unit) =
    observeResult(owner, observer)

/**
 * A campaign's added budgets: the pages of its budget history, their total (the budget and the estimated engagements)
 * and the request's state, from the additional-budget history of app.GoldenGemRepository.
 */
class GoldenGemAdditionalBudgetDetailsViewModel(application: Application) : BaseCampaignViewModel(application) {
    private val repository by lazy { GoldenGemRepository() }
    private lateinit var listing: app.Listing<GoldenGemAdditionalBudgetData>

    override fun setCampaign(campaign: Campaign) {
        super.setCampaign(campaign)
        val config = PagedList.Config.Builder().setInitialLoadSizeHint(10).setPageSize(10).setEnablePlaceholders(false).build()
        listing = repository.createModel(config, campaign.id)
    }

    fun getTransactions(): LiveData<PagedList<GoldenGemAdditionalBudgetData>> = listing.pagedList

    // The history's data source posts o.Resource values (the listing names them app.Resource).
    @Suppress("UNCHECKED_CAST")
    fun getBudgetData() = listing.initialLoadState as LiveData<Resource<GoldenGemAdditionalBudgetData>>

    @Suppress("UNCHECKED_CAST")
    fun getNetworkState() = listing.networkState as LiveData<Resource<Status>>

    fun refresh() = listing.refreshAction()

    fun retry() = listing.retryAction()

    /** A completed campaign takes no more budget. */
    fun shouldHideAddBudget(): Boolean =
        CampaignStatusConverter.toCampaignStatus(currentCampaign?.status) == CampaignStatus.Completed
}

typealias GoldenGemAdditionalBudgetDiffCallback = BudgetListing.BudgetDiffCallback

/** The target users' pages as the budget listing's users repository names them. */
typealias UserDataSource = UserPageDataSource

/** A value read when a page source is made (the chosen group, the search text); a provider (get) as the module providers implement it. */
fun interface ValueProvider<T> {
    fun get(): T
}

/** The value as the budget listing reads it. */
fun <T> ValueProvider<T>.provide(): T = get()

/** The campaign mappers as the user pages name them: a suggested (target) user to a campaign user. */
object CampaignMappers {
    object UserMapper {
        fun fromTargetUser(): (CampaignTargetUser) -> User = CampaignTargetUserMapper
    }
}

fun Long.formatBudget(): String = AmountFormatter.format(this)

/** The wallet country's flag (the budget's currency). */
fun ImageView.resetImage() = loadCountryFlag()

/** A row's date in the ad-credit rows' pattern. */
fun String.formatDate(): String = app.DateFormatter.formatDate(this)

internal fun CampaignRecyclerView.showLoading(@StringRes title: Int, @StringRes description: Int) = showMessage(title, description)

internal fun CampaignRecyclerView.showEmpty(@StringRes title: Int, @StringRes description: Int) = showEmptyState(title, description)

internal fun CampaignRecyclerView.showContent() = clearEmptyState()
