/*
 * Moshi-mapped holder for one optional JSON "timestamp" string, left null when the key is absent.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class CancelOrderItemsMeta(

    @Json(name = "timestamp")
    val timestamp: String? = null,


)
