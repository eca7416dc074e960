package o

import android.widget.ImageView
import com.belsarel.campaigns.datamodel.CampaignType
import common.formatCompact
import common.formatDecimal
import util.campaignTypeOf

/** The budget layout's binding as the mapper builds it. */
typealias FragmentCampaignBudgetBinding = CampaignFragmentBudgetBinding

/** The campaign errors the server names, as the budget screens and the error dialog call them. */
typealias BudgetErrorType = CampaignError
typealias CampaignErrorType = CampaignError
typealias ErrorHandlerCallback = CampaignErrorCallback

fun String.toCampaignType(): CampaignType = campaignTypeOf()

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
