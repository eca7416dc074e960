package com.belsarel.core_lib.appsettings.model

import app.MoshiProvider

/**
 * The feature switches of /api/v2/app-settings (AppSettingsV2Base.data). Each *Visibility holds the name of an
 * [AppSettingsType] ("ALLOW", "HIDDEN", ...), read through [getSettings].
 */
class AppSettingsV2Data(
    var mallVisibility: String? = null,
    var buyGemVisibility: String? = null,
    var buyGemFlowVersion: Int? = null,
    var allowWalletBuyGem: Boolean? = null,
    var ultraRateVisibility: String? = null,
    var chatVisibility: String? = null,
    var communityVisibility: String? = null,
    var notificationsVisibility: String? = null,
    var highlightsVisibility: String? = null,
    var campaignsVisibility: String? = null,
    var campaignsCreatePostAdVisibility: String? = null,
    var campaignsGoldGiverVisibility: String? = null,
    var campaignsGoldDiggerVisibility: String? = null,
    var campaignsGoldInfluencerVisibility: String? = null,
    var campaignsRankingVisibility: String? = null,
    var campaignsRankingGoldGiverVisibility: String? = null,
    var campaignsRankingGoldDiggerVisibility: String? = null,
    var campaignsRankingGoldInfluencerVisibility: String? = null,
    var liveRankingsMostUltraRatedVisibility: String? = null,
    var liveRankingsMostViewedVisibility: String? = null,
    var liveStartSoloVisibility: String? = null,
    var liveStartMultiVisibility: String? = null,
    var liveStartObsVisibility: String? = null,
    var profilePublicBioVisibility: String? = null,
    var profilePublicContactNumberVisibility: String? = null,
    var profilePublicWebsiteVisibility: String? = null,
    var homeSocialButtonsVisibility: String? = null,
    var liveVisibility: String? = null,
    var profileMenuTabVisibility: String? = null,
    var profileClipsTabVisibility: String? = null,
    var profileFavoritesTabVisibility: String? = null,
    var profileCircleMenuVisibility: String? = null
) {
    /** The setting a value names; null when the value is missing or names none. */
    fun getSettings(value: String?): AppSettingsType? =
        AppSettingsType.values().firstOrNull { it.name.equals(value, ignoreCase = true) }

    /** True when the server sent none of the settings. */
    fun isEmpty(): Boolean = toJson() == "{}"

    fun toJson(): String = MoshiProvider.moshi.adapter(AppSettingsV2Data::class.java).toJson(this)
}
