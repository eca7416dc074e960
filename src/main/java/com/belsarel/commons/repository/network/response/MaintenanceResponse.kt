/*
 * Wraps maintenance metadata and payload; either may be null, so check both before use.
 */
package com.belsarel.commons.repository.network.response

data class MaintenanceResponse(
        var meta: MaintenanceMeta? = null,
        var data: MaintenanceData? = null
)
