package com.belsarel.android.appsettings.model

/**
 * The maintenance state sent by /api/v2/maintenance; announcement is set when the state comes with
 * a message to show instead of the maintenance notice.
 */
data class AppMaintenanceV2Data(
    val status: Boolean? = null,
    val isMaintenance: Boolean? = null,
    val endDate: String? = null,
    val announcement: AppMaintenanceAnnouncement? = null
)
