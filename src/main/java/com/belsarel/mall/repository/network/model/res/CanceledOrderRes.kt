/*
 * Holds a canceled-order response's JSON "meta" and "results" fields, either of which may be null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class CanceledOrderRes(
    @Json(name = "meta") val meta: CanceledOrderMeta?,
    @Json(name = "results") val results: List<CanceledOrderData>?
)
