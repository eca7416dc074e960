package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json
import com.belsarel.mall.model.Product

/**
 * Moshi model for a product list response; the list may arrive under either "data" or "results",
 * so both are mapped.
 */
data class ProductsBase(

    @Json(name = "meta")
    var meta: ProductsMeta? = null,

    @Json(name = "results")
    var results: List<Product>? = null,

    @Json(name = "data")
    var products: List<Product>? = null

) {

    // Falls back to "results" when "data" is missing or empty
    val productResults: List<Product>? get() {
        // An empty "data" list still yields "results", which may itself be null.
        return if (products.isNullOrEmpty()) results else products
    }
}
