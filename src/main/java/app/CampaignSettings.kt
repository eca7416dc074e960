package app

import com.belsarel.core_lib.appsettings.model.AppSettingsType as VisibilityState

/**
 * Each field holds a VisibilityState constant name as a String, so stored values must match those
 * names exactly. Every field defaults to HIDDEN, so a settings object built without arguments
 * hides every listed section until a value is supplied.
 */
data class CampaignSettings(
    val followAccountCampaignSetting: String = VisibilityState.HIDDEN.name,
    val createPostAdCampaignSetting: String = VisibilityState.HIDDEN.name,
    val makeYourOwnSectionSetting: String = VisibilityState.HIDDEN.name,
    val privateVisibility: String = VisibilityState.HIDDEN.name,
    val targetGroupVisibility: String = VisibilityState.HIDDEN.name,
    val targetInfluencerVisibility: String = VisibilityState.HIDDEN.name,
    val buyGemVisibility: String = VisibilityState.HIDDEN.name,
    val targetLocationVisibility: String = VisibilityState.HIDDEN.name,
    val targetInterestVisibility: String = VisibilityState.HIDDEN.name,
    val posterRegularVisibility: String = VisibilityState.HIDDEN.name,
    val posterBillboardVisibility: String = VisibilityState.HIDDEN.name,
    val posterCarouselVisibility: String = VisibilityState.HIDDEN.name,
    val goldGiverVisibility: String = VisibilityState.HIDDEN.name,
    val goldDiggerVisibility: String = VisibilityState.HIDDEN.name,
    val goldInfluencerVisibility: String = VisibilityState.HIDDEN.name,
    val profileFavoritesVisibility: String = VisibilityState.HIDDEN.name,
    val profilePublicBioVisibility: String = VisibilityState.HIDDEN.name
)
