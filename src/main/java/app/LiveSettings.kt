package app

import com.belsarel.core_lib.appsettings.model.AppSettingsType.HIDDEN

/**
 * Every visibility defaults to HIDDEN's name, so fields left unset keep the feature hidden.
 */
data class LiveSettings(
    var liveStartSoloVisibility: String = HIDDEN.name,
    var liveStartMultiVisibility: String = HIDDEN.name,
    var liveStartObsVisibility: String = HIDDEN.name,
    val liveRankingsMostViewedVisibility: String = HIDDEN.name,
    val liveRankingsMostUltraRatedVisibility: String = HIDDEN.name,
    val buyGemVisibility: String = HIDDEN.name
)
