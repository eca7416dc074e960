/*
 * Moshi maps the JSON key "timestamp" to this nullable string, which is kept as unparsed text.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class OrderSchedulePickUpMeta(
    @Json(name = "timestamp") var timestamp: String?
)
