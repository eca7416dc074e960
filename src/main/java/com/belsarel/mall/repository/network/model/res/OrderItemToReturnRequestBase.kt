/*
 * Holds a response's "meta" and "results" JSON objects, both nullable, as Moshi parses them.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class OrderItemToReturnRequestBase(
        @Json(name = "meta")
        var meta: OrderReturnRequestMeta?,
        @Json(name = "results")
        var results: OrderItemToReturnRes?)
