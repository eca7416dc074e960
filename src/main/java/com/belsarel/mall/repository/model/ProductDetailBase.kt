/*
 * Holds a parsed response, with Moshi filling both nullable fields from the JSON "meta" and
 * "results" keys.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json
import com.belsarel.mall.model.Product

data class ProductDetailBase (
    @Json(name = "meta") val msg: ProductsDetailsMeta?,
    @Json(name = "results") val product: Product?
)
