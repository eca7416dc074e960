/*
 * Moshi maps a JSON body's "meta" and "results" keys into these nullable, mutable fields.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class OrderShipReturnItemBase(
    @Json(name = "meta")
    var meta: OrderShipReturnItemMeta?,

    @Json(name = "results")
    var results: OrderShipReturnItemResults?
)
