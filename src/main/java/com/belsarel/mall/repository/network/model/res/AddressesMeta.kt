package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class AddressesMeta(
    @Json(name = "timestamp") val timestamp: String? = null
)
