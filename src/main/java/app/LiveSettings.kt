package app

import com.belsarel.core_lib.appsettings.model.AppSettingsType.HIDDEN
import o.LiveStreamManager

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
) : LiveStreamManager.MenuInfo, LiveStreamManager.PageInfo {
    // The live menu's entries and the stream type a new stream starts as: solo, multi-guest, OBS (the game stream).
    override val soloPermission get() = liveStartSoloVisibility
    override val multiPermission get() = liveStartMultiVisibility
    override val gamePermission get() = liveStartObsVisibility

    override fun getEntryUserToken() = liveStartSoloVisibility
    override fun getMultiStreamPermission() = liveStartMultiVisibility
}
