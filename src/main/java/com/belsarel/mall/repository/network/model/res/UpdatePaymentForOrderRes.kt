/*
 * Moshi reads the "meta" and "results" JSON objects into this class.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Both fields are nullable, so either may be null after decoding.
 */
data class UpdatePaymentForOrderRes(
    @Json(name = "meta")
    val meta: UpdatePaymentForOrderMeta?,
    @Json(name = "results")
    val results: UpdatePaymentForOrderResult?
)
