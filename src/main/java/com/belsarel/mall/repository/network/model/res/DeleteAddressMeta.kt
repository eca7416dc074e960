/*
 * Holds a nullable timestamp string, which Moshi reads from the JSON key "timestamp".
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class DeleteAddressMeta(
    @Json(name = "timestamp")
    val timestamp: String?
)
