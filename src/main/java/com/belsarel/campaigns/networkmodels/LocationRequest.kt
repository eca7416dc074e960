/*
 * Carries a name and distance range; omitted fields default to empty string and zero, not null.
 */
package com.belsarel.campaigns.networkmodels

data class LocationRequest(
    val name: String? = "",
    val minDistance: Long? = 0,
    val maxDistance: Long? = 0
)
