/*
 * Models a bills order history response: an optional meta block and an optional results list.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class BillsOrderHistoryRes(
    @Json(name = "meta") val meta: BillsOrderHistoryMeta? = null,
    @Json(name = "data") val results: List<BillsOrderHistoryDataRes>? = null,
)
