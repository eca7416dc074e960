package o

import app.CampaignSettings

/**
 * The campaign settings the campaign screens read: none until the app is handed them, so each screen keeps its layout's
 * defaults; `instance` and the object itself are the same holder.
 */
object RemoteConfig {
    val instance: RemoteConfig
        get() = this

    var campaignSettings: CampaignSettings? = null

    fun campaignConfig(): CampaignSettings? = campaignSettings

    /** The follow-account and post-ad buttons of the campaign start screen. */
    val campaignButtons: CampaignSettings?
        get() = campaignSettings
}

fun CampaignSettings.giverVisibility(): String = goldGiverVisibility

fun CampaignSettings.diggerVisibility(): String = goldDiggerVisibility

fun CampaignSettings.influencerVisibility(): String = goldInfluencerVisibility

val CampaignSettings.followStatus: String
    get() = followAccountCampaignSetting

val CampaignSettings.postsStatus: String
    get() = createPostAdCampaignSetting

fun CampaignSettings.sectionTypeVisibility(): String = makeYourOwnSectionSetting
