package o

import android.content.Context
import androidx.core.content.edit
import app.BaseCampaignViewModel
import app.CampaignPrefs
import app.CampaignSettings
import app.CampaignStatusConverter
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignStatus
import com.belsarel.campaigns.networkmodels.GoldenGem
import com.belsarel.campaigns.networkmodels.GoldenGemCreateResponse
import com.belsarel.campaigns.networkmodels.GoldenGemPauseStopResumeResponse
import com.belsarel.campaigns.networkmodels.GoldenGemRequest
import com.belsarel.campaigns.networkmodels.GetGoldenGemResponse
import com.belsarel.campaigns.networkmodels.UpdateCampaignResponse
import common.toGoldenGemRequest
import common.toNetworkCampaign
import io.reactivex.Single

// The ad's details view model (o.GoldenGemViewModel) and the pieces it names.

/** The ad's calls on o.GoldenGemRepository under the names the view model gives them. */
fun GoldenGemRepository.fetchGoldenGemByCampaign(campaignId: String): Single<GetGoldenGemResponse> = getCampaign(campaignId)

/** Submits a draft for review (the server then sets its status). */
fun GoldenGemRepository.updateCampaignStatus(payload: String): Single<UpdateCampaignResponse> = launchCampaignDraft(payload)

fun GoldenGemRepository.pauseGem(payload: String): Single<GoldenGemPauseStopResumeResponse> = pauseCampaignAd(payload)

fun GoldenGemRepository.stopGem(payload: String): Single<GoldenGemPauseStopResumeResponse> = stopCampaignAd(payload)

fun GoldenGemRepository.resumeGem(payload: String): Single<GoldenGemPauseStopResumeResponse> = resumeCampaignAd(payload)

fun GoldenGemRepository.createGoldenGem(request: GoldenGemRequest): Single<GoldenGemCreateResponse> = launch(request)

fun GoldenGemRepository.saveGoldenGem(request: GoldenGemRequest): Single<GoldenGemCreateResponse> = saveDraft(request)

fun Campaign.toRequest(): GoldenGemRequest = toGoldenGemRequest()

fun GoldenGem.toCampaign() = toNetworkCampaign()

/** The request run off the main thread, its answer handed back on it. */
fun <T> Single<T>.scheduleWithDelay(): Single<T> = delayed()

/** The network campaign's mapper to the screens' campaign. */
internal val CampaignMapper.mapper: (com.belsarel.campaigns.networkmodels.Campaign) -> Campaign get() = this

fun getStatus(status: String?): CampaignStatus = CampaignStatusConverter.toCampaignStatus(status)

/** A campaign's type as the ads name it (POST or FOLLOW); another name gives null. */
fun getType(type: String?): GoldenGem.Type? = GoldenGem.Type.values().firstOrNull { it.name.equals(type, true) }

/** The campaign in hand is the server's copy when the server has given it a status; one with only an id is fetched. */
fun BaseCampaignViewModel.isSavedRemotely(): Boolean = currentCampaign()?.status?.isNotEmpty() == true

/** Makes a fetched campaign the current one; none (a failed mapping) clears it. */
fun BaseCampaignViewModel.setCampaign(campaign: Campaign?) = bindCampaign(campaign)

/** A campaign setting's state (ALLOW, HIDDEN, ...). */
typealias ShowIcon = IconVisibility

fun toShowIcon(label: String): ShowIcon = VisibilityParser.parse(label)

/** The ad's buy-gems action: its campaign setting. */
fun CampaignSettings.buttonLabel(): String = buyGemVisibility

/** The session's wallet country (the currency of the ad credits). */
object SessionInfo {
    fun getCountryCode(): String = PreferencesStore.readWalletCountryCode()
}

/** The ad-credit balance the credit history last read (app.CampaignPrefs), and whether the ad shows it. */
class AdCreditsManager(context: Context) {
    private val prefs = CampaignPrefs(context)
    private val store = context.getSharedPreferences("campaign_ad_credits", Context.MODE_PRIVATE)

    fun credits(): Double = prefs.getTotalAdCredit()

    fun setVisible(visible: Boolean) = store.edit(commit = true) { putBoolean("visible", visible) }
}
