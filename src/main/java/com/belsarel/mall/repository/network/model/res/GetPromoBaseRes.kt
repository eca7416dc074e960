/*
 * Moshi response wrapper that holds the promo list from the JSON "results" key.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GetPromoBaseRes(
    @Json(name = "results") val results: List<GetPromoRes>? = null
)
