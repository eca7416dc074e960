package o

import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data

/** Whether the app settings in force let push notifications through (notificationsVisibility). */
object FeatureGate {

    fun check(settings: AppSettingsV2Data?): Boolean =
        settings != null && VisibilityRules.isEnabled(settings.getSettings(settings.notificationsVisibility))
}
