/*
 * Maintenance payload; isMaintenance defaults to false yet may still hold null.
 */
package com.belsarel.commons.repository.network.response

data class MaintenanceData(
        var os: String? = null,
        var isMaintenance: Boolean? = false,
        var announcement: AnnouncementResult? = null
)
