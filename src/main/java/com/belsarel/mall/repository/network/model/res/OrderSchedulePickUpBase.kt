/*
 * Moshi response model pairing a metadata block with one ordered product under "results".
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json
import com.belsarel.mall.repository.model.OrderedProduct

/**
 * Both properties are nullable, so callers must handle missing meta or results.
 */
data class OrderSchedulePickUpBase(
    @Json(name = "meta") var meta: OrderSchedulePickUpMeta?,
    @Json(name = "results") var results: OrderedProduct?
)
