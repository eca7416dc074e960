/*
 * Moshi reads the JSON "results" array into a list of CanceledOrderResult values.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class CanceledItemsRes(
    @Json(name="results")
    val results: List<CanceledOrderResult>
)
