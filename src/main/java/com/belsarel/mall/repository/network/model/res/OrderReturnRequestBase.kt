/*
 * Holds a parsed response body: the "meta" object and the ordered products listed under "results".
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json
import com.belsarel.mall.repository.model.OrderedProduct

/**
 * Both fields are nullable, so callers must check meta and results for null before use.
 */
data class OrderReturnRequestBase(
    @Json(name = "meta") var meta: OrderReturnRequestMeta?,
    @Json(name = "results") var results: List<OrderedProduct>?
)
