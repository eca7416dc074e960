package o

import com.belsarel.core_lib.appsettings.model.AppSettingsType

/** Reads one app-settings visibility value (AppSettingsV2Data.getSettings) for the main screen. */
object VisibilityRules {

    fun isHidden(settings: AppSettingsType?): Boolean = settings == AppSettingsType.HIDDEN

    fun isShown(settings: AppSettingsType?): Boolean = settings != null && settings != AppSettingsType.HIDDEN

    fun isOn(settings: AppSettingsType?): Boolean = settings == AppSettingsType.ALLOW

    fun isEnabled(settings: AppSettingsType?): Boolean = settings == AppSettingsType.ALLOW
}
