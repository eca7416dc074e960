/*
 * Holds a nullable timestamp string that Moshi maps from the JSON key "timestamp".
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class OrderReturnRequestMeta (

    @Json(name = "timestamp") var timestamp: String?

)
