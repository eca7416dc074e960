/*
 * Moshi maps the response's nullable "timestamp" JSON field into this metadata.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GamingPinsTopUpMeta(

    @Json(name = "timestamp")
    var timestamp: String?,

)
