/*
 * Moshi-mapped metadata carrying an optional timestamp for address creation.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * The timestamp stays a nullable string; nothing here parses it.
 */
data class CreateAddressMeta(
    @Json(name = "timestamp")
    val timestamp: String?,
)
