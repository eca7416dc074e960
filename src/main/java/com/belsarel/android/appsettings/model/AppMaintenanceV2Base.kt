package com.belsarel.android.appsettings.model

import com.belsarel.core_lib.appsettings.model.AppSettingsV2Meta

/**
 * The /api/v2/maintenance envelope: the response metadata and the maintenance state.
 */
data class AppMaintenanceV2Base(
    val meta: AppSettingsV2Meta? = null,
    val data: AppMaintenanceV2Data? = null
)
