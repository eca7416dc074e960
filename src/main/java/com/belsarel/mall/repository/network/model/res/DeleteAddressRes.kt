package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Moshi response wrapper; both fields default to null, so a payload with neither "data" nor
 * "results" still parses.
 */
data class DeleteAddressRes(
    @Json(name = "meta") val meta: DeleteAddressMeta? = null,
    @Json(name = "results") val results: DeleteAddressData? = null,
    @Json(name = "data") val data: DeleteAddressData? = null,
) {
    // Uses "data" when present, otherwise falls back to "results".
    val deleteAddressResults: DeleteAddressData? get() = data ?: results
}
