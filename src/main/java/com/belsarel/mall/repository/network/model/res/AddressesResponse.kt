/*
 * Holds a Moshi-mapped JSON response's "meta" and "data" objects, both nullable and defaulting to
 * null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class AddressesResponse(
    @Json(name = "meta") val meta: AddressesMeta? = null,
    @Json(name = "data") val data: AddressesData? = null
)
