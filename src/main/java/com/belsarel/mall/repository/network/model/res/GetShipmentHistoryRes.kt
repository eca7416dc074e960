/*
 * Holds a JSON response's "meta" object and "results" list, parsed by Moshi; either property
 * defaults to null when its key is absent.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GetShipmentHistoryRes(
    @Json(name = "meta")
    val meta: GetShipmentHistoryMeta? = null,

    //包裹歷史紀錄
    @Json(name = "results")
    val results: List<GetShipmentHistoryResults>? = null
)
