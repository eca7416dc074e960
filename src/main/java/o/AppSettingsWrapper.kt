/*
 * Exposes app settings through a property and a nullable-typed getter returning it.
 */
package o

import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data

interface AppSettingsWrapper {
    val appSettings: AppSettingsV2Data

    fun get(): AppSettingsV2Data? = appSettings
}
