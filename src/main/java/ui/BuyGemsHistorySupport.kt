package ui

import app.AppSettingsCache
import com.belsarel.core_lib.appsettings.model.AppSettingsType
import o.PreferenceCache
import o.VisibilityRules

// The buy-gem history's view model (ui.BuyGemsHistoryViewModel) under the names it uses.

/** The app settings the splash cached (null before they load). */
object AppSettingsStore {
    val instance: AppSettingsStore get() = this

    fun getAppSettings() = AppSettingsCache.load()
}

object SettingsChecker {
    /** A feature switch that hides the feature. */
    fun isDisabled(settings: AppSettingsType?): Boolean = VisibilityRules.isHidden(settings)
}

/** The signed-in user's wallet is activated (the kept gem record says so). */
class WalletStatusChecker {
    fun isEnabled(): Boolean = PreferenceCache().getGem().isWalletActivated == true
}
