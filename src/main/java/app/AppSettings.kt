package app

import o.RemoteConfig

/** The campaign settings the app was handed (RemoteConfig's), read by the campaign pop-ups. */
object AppSettings {
    fun get(): CampaignSettings? = RemoteConfig.campaignSettings
}

fun CampaignSettings.buyGemStatus(): String = buyGemVisibility
