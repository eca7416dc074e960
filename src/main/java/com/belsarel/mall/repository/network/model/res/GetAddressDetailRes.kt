package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json
import com.belsarel.mall.model.Address

/**
 * Every field defaults to null, so Moshi can parse a response that omits any of "meta", "results"
 * or "data".
 */
data class GetAddressDetailRes(
        @Json(name = "meta") val meta: GetAddressMeta? = null,
        @Json(name = "results") val results: Address? = null,
        @Json(name = "data") val data: Address? = null
) {

    // The address may arrive under "data" or "results"; "data" wins when both are set.
    val addressDetails: Address? get() = data ?: results
}
