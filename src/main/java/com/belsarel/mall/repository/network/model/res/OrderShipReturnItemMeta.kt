/*
 * Maps a JSON "timestamp" field, kept as a nullable raw string.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class OrderShipReturnItemMeta(

        @param:Json(name = "timestamp") var timestamp: String?
)
