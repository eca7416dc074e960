/*
 * Carries paging data for a product list, which Moshi reads from the JSON keys named in each @Json
 * annotation.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class ProductsMeta (
    @Json(name = "total") var total: Int?,
    @Json(name = "limit") var limit: Int?,
    @Json(name = "currentPage") var currentPage: Int?,
    @Json(name = "hasNextPage") var hasNextPage: Boolean?,
    @Json(name = "totalPage") var totalPage: Int?
) {
}
