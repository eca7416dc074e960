/*
 * Carries one page of place search results, with status details and a flag for whether more pages
 * follow.
 */
package com.belsarel.service.repository.explore

import com.belsarel.core_lib.service.storage.model.PlaceDataModel

/**
 * Every property is nullable and mutable; data defaults to null and its entries may also be null.
 */
data class PlacesSearchResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage:Boolean? = false,
    var data: List<PlaceDataModel?>? = null,
)
