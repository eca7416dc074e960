package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** Removes one address from the buyer's address book. */
data class DeleteAddressReq(
    @Json(name = "addressId") val addressId: String
)
