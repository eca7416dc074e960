package o

import android.widget.ImageView
import com.belsarel.campaigns.datamodel.CampaignType
import common.formatCompact
import common.formatDecimal
import util.campaignTypeOf
import common.applySchedulers
import io.reactivex.Single
import java.util.Locale

/** The budget layout's binding as the mapper builds it. */
typealias FragmentCampaignBudgetBinding = CampaignFragmentBudgetBinding

/** The campaign errors the server names, as the budget screens and the error dialog call them. */
typealias BudgetErrorType = CampaignError
typealias CampaignErrorType = CampaignError
typealias ErrorHandlerCallback = CampaignErrorCallback

fun String?.toCampaignType(): CampaignType = campaignTypeOf()

/** A reward per engagement as the budget fields show it, with two decimals ("1,250.50"). */
fun Double.formatRewards(): String = formatDecimal()

/** The follow-reward pop-up's binding as the mapper builds it. */
typealias DialogFollowPromotedProfileBinding = CampaignDialogFollowPromotedProfileBinding

/** A follower or reward count in short form ("1K", "2M"), as common.formatCompact writes it. */
fun Double.formatCompactNumber(): String = formatCompact()

/** The ad-credit history's view model (balance, transactions and their details) as its screen names it. */
typealias GoldenGemAdCreditsViewModel = GoldenGemAdTransactionViewModel

/** Shows the flag of an amount's wallet country (its currency is named by the country code). */
fun ImageView.setCurrencyFlag(currency: String?) = CountryImageLoader.load(this, currency)

/**
 * Whether two lists hold the same elements, in any order (a campaign's sections or posts against those it was loaded with), by the
 * elements' own equals: the campaign models equal by id or name keep their data-class hashCode, so a set would tell equal ones apart.
 */
fun <T> List<T>.hasSameElements(other: List<T>): Boolean = size == other.size && containsAll(other) && other.containsAll(this)

/** The request run off the main thread and its answer handed back on it, as the performance view model calls it. */
fun <T> Single<T>.delayed(): Single<T> = applySchedulers()

/** The max-posts step's navigation argument as its screen names it. */
typealias MaxPostsFragmentArgs = CampaignCreateMaxPostsFragmentArgs

/** The section-type step's binding and navigation argument as its screen names them. */
typealias CreateSectionTypeBinding = CampaignFragmentCreateSectionTypeBinding
typealias CreateSectionTypeFragmentArgs = CampaignCreateSectionTypeFragmentArgs

/** A reward as the rate animation hands it on, grouped with two decimals ("1,250.50"). */
fun Double.format(): String = formatDecimal()

/** An animation's progress as the rate animation compares it, with two decimals ("0.72"). */
fun Any?.toStringValue(): String = String.format(Locale.US, "%.2f", this)

/** The performance view model of one metric, as its metric's view models extend it. */
typealias PerformanceBase = GoldenGemPerformanceViewModel

/** The target-interests step's navigation argument (the campaign), as its screen names it. */
typealias TargetInterestsFragmentArgs = CampaignTargetInterestsFragmentArgs

/** The add-budget step's navigation argument (the campaign), as its screen names it. */
typealias GoldenGemAddBudgetFragmentArgs = GoldenGemAddBudgeFragmentArgs

/** A button taken out of use while its request runs, and back in when it fails. */
fun android.view.View.lockButton() {
    isEnabled = false
}

fun android.view.View.unlockButton() {
    isEnabled = true
}

/** The feed post row that shows a campaign post's pop-up (o.HideCampaignPopUpAction hides it). */
typealias CampaignPopUpViewHolder = SocialFeedPostViewHolder
