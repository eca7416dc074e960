/*
 * Holds a nullable timestamp string that Moshi maps from the JSON "timestamp" key.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class ProductsDetailsMeta(
    @Json(name = "timestamp") var timestamp: String?
) {
}
