/*
 * Holds a settings response as optional, mutable meta and data parts.
 */
package com.belsarel.core_lib.appsettings.model

data class AppSettingsV2Base(
    var meta: AppSettingsV2Meta? = null,
    var data: AppSettingsV2Data? = null,
)
