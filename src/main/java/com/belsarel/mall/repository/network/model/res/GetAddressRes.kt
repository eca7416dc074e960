package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json
import com.belsarel.mall.model.Address

/**
 * Moshi response body; either "data" or "results" may carry the address list, and any field can be
 * absent or null.
 */
data class GetAddressRes(
    @Json(name = "meta")
    val meta: GetAddressMeta? = null,
    @Json(name = "results")
    val results: List<Address>? = emptyList(),
    @Json(name = "data")
    val data: List<Address>? = emptyList()
) {
    // Prefers "data" when it has entries, otherwise falls back to "results".
    val addressesResults: List<Address>? get() {
        // Returns null only when both are null/empty and results is null.
        return if (data.isNullOrEmpty()) results else data
    }
}
