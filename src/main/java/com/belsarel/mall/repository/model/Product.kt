/*
 * Holds a product id and quantity, mapped from JSON keys by Moshi.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class Product(
    @Json(name = "id")
    val id: String?,

    @Json(name = "quantity")
    val quantity: Int?
)
