/*
 * Holds paging metadata parsed from JSON by Moshi: next-page flag, timestamp and total, all
 * nullable.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GroceryCategoryMeta(
    @Json(name = "hasNextPage") var hasNextPage: Boolean?,
    @Json(name = "timestamp") var timestamp: String?,
    @Json(name = "total") var total: Int?
)
