/*
 * Derives feature-visibility flags for the UI from cached app settings and the current session,
 * and exposes a top-viewers reward LiveData from the rankings repository. Each settings-based
 * getter re-runs on every access: it picks one visibility entry, resolves it with getSettings,
 * tests it with isEnabled, isActive, isDisabled or isTurnedOn, and returns false when settings are
 * null. The special-user and feature-enabled flags are captured once at construction and never
 * refreshed.
 */
package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.service.repository.LiveRankingsRepository

class FeatureVisibilityViewModel(rankingsRepo: LiveRankingsRepository) : ViewModel() {
    /**
     * Loaded on first access and then kept for the ViewModel's lifetime, so a null result stays
     * null and every settings-based getter then returns false.
     */
    val appSettings: AppSettingsV2Data? by lazy { AppSettingsCache.instance.appSettings() }

    // Falls back to "PH" when no wallet country code is stored
    val topViewersRewardLiveData: LiveData<Int> = rankingsRepo.getLiveDataTopViewersReward(
        UserPreferences.instance.userData().getWalletCountryCode() ?: "PH"
    )

    /**
     * Evaluated once at construction; true when either the session user's id or username matches,
     * and with no session both calls receive null.
     */
    var isSpecialUser: Boolean = UserMatcher.matchesId(SessionManager.instance.currentSession()
        ?.userInfo()?.id?.toLong()) ||
            UserMatcher.matchesUsername(SessionManager.instance.currentSession()?.userInfo()?.username)
        private set

    var isFeatureEnabled: Boolean = UserPreferences.instance.isFeatureEnabled()
        private set

    val isMallNotDisabled: Boolean
        get() = appSettings?.let {
            !isDisabled(it.getSettings(it.mallVisibility))
        } ?: false

    val isMallEnabled: Boolean
        get() = appSettings?.let {
            isEnabled(it.getSettings(it.mallVisibility))
        } ?: false

    val isMallActive: Boolean
        get() = appSettings?.let {
            isActive(it.getSettings(it.mallVisibility))
        } ?: false

    val isMallAvailable: Boolean
        get() = appSettings?.let {
            isActive(it.getSettings(it.mallVisibility))
        } ?: false

    /**
     * True only when the buy-gem entry is not disabled and the session user is explicitly not a
     * merchant; a missing session or null isMerchant fails the comparison with false and yields
     * false.
     */
    val canBuyGemsAsNonMerchant: Boolean
        get() = appSettings?.let {
            !isDisabled(it.getSettings(it.buyGemVisibility))
        }
            ?.takeIf { it }
            ?.let {
                SessionManager.instance.currentSession()?.userInfo()?.isMerchant == false
            } ?: false

    val isBuyGemEnabled: Boolean
        get() = appSettings?.let {
            isEnabled(it.getSettings(it.buyGemVisibility))
        } ?: false

    val isBuyGemActive: Boolean
        get() = appSettings?.let {
            isActive(it.getSettings(it.buyGemVisibility))
        } ?: false

    val isBuyGemAvailable: Boolean
        get() = appSettings?.let {
            isActive(it.getSettings(it.buyGemVisibility))
        } ?: false

    val isNotificationsEnabled: Boolean
        get() = appSettings?.let {
            isTurnedOn(it.getSettings(it.notificationsVisibility))
        } ?: false

    /**
     * Example: campaigns turned on and all three gold entries disabled makes isGoldCampaignEnabled
     * true, so this returns false.
     */
    val isCampaignsEnabledNotGold: Boolean
        get() {
            val isOn = appSettings?.let {
                it.getSettings(it.campaignsVisibility)?.let { isTurnedOn(it) }
            } ?: false
            val isGold = isGoldCampaignEnabled
            return isOn && !isGold
        }

    /**
     * True only when all three gold entries resolve to non-null settings that are disabled; a null
     * entry makes its term false through the elvis.
     */
    val isGoldCampaignEnabled: Boolean
        get() = (appSettings?.let {
            it.getSettings(it.campaignsGoldGiverVisibility)?.let { isDisabled(it) }
        } ?: false) && (
                appSettings?.let {
                    it.getSettings(it.campaignsGoldDiggerVisibility)?.let { isDisabled(it) }
                } ?: false) && (appSettings?.let {
            it.getSettings(it.campaignsGoldInfluencerVisibility)?.let { isDisabled(it) }
        } ?: false)

    val isLiveRankingsEnabled: Boolean
        get() = appSettings?.let {
            val mostUltraRated =
                isTurnedOn(it.getSettings(it.liveRankingsMostUltraRatedVisibility))
            val mostViewed = isTurnedOn(it.getSettings(it.liveRankingsMostViewedVisibility))
            mostUltraRated || mostViewed
        } ?: false

    val isCommunityNotDisabled: Boolean
        get() = appSettings?.let {
            !isDisabled(it.getSettings(it.communityVisibility))
        } ?: false


    /**
     * Reads the profile phone number first and only builds a WalletRepository to query activation
     * when that number is null or empty.
     */
    fun hasPhoneOrWalletActivated(): Boolean {
        if (!ProfileStore.instance.currentProfile().phoneNumber.isNullOrEmpty()) {
            return true
        }

        return WalletRepository().walletInfo().isWalletActivated
    }
}
