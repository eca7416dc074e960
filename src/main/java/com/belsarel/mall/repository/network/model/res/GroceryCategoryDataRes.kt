package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GroceryCategoryDataRes(
    @Json(name = "id") var id: Long? = null,
    @Json(name = "categoryName") var categoryName: String? = null,
    @Json(name = "parentId") var parentId: Long? = null,
    @Json(name = "imageUrl") var imageUrl: String? = null
)
