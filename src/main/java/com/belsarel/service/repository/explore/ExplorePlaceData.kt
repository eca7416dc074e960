/*
 * Mutable holder pairing two nullable Long ids, both defaulting to null.
 */
package com.belsarel.service.repository.explore

data class ExplorePlaceData(
    var placeId: Long? = null,
    var id: Long? = null
)
