package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json
import com.belsarel.mall.model.Address

/**
 * Every field defaults to null so Moshi can parse responses that omit any key; callers must handle
 * a missing address.
 */
data class CreateUpdateAddressRes(

    @Json(name = "meta")
    val meta: CreateAddressMeta? = null,

    @Json(name = "results")
    val results: Address? = null,

    @Json(name = "data") val data: Address? = null
) {

    // The address may arrive under "data" or "results"; "data" takes precedence.
    val addressResults: Address? get() = data ?: results
}
