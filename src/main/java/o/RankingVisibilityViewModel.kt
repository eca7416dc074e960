/*
 * View model that answers whether each campaign ranking section should be shown, using app
 * settings from AppSettingsHolder. Each check looks up one visibility key with getSettings. It
 * returns false when the settings or the looked-up value are null; otherwise SettingsChecker.isOn
 * gives the answer.
 */
package o

import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data

class RankingVisibilityViewModel : ViewModel() {

    /**
     * Lazy, so the settings are read at the first check and the same value, even a null one, is
     * kept for this view model's lifetime.
     */
    private val appSettings: AppSettingsV2Data? by lazy {
        AppSettingsHolder.current()
    }

    fun isCampaignsRankingVisible(): Boolean {
        val rankingVisibility = appSettings?.getSettings(appSettings?.campaignsRankingVisibility) ?: return false
        return SettingsChecker.isOn(rankingVisibility)
    }

    fun isGoldGiverVisible(): Boolean {
        val giverCampaignsRankings = appSettings?.getSettings(appSettings?.campaignsRankingGoldGiverVisibility) ?: return false
        return SettingsChecker.isOn(giverCampaignsRankings)
    }

    fun isGoldDiggerVisible(): Boolean {
        val giverCampaignsRankings = appSettings?.getSettings(appSettings?.campaignsRankingGoldDiggerVisibility) ?: return false
        return SettingsChecker.isOn(giverCampaignsRankings)
    }

    fun isGoldInfluencerVisible(): Boolean {
        val giverCampaignsRankings = appSettings?.getSettings(appSettings?.campaignsRankingGoldInfluencerVisibility) ?: return false
        return SettingsChecker.isOn(giverCampaignsRankings)
    }
}
