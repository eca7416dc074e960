/*
 * Moshi reads the JSON "message" key into a nullable string, which is null when the key is absent
 * or null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class DeleteAddressData(
    @Json(name = "message") val message: String?
)
