/*
 * Moshi maps a JSON response's "meta" and "data" objects into this class.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Both fields default to null, so a response without either key still parses.
 */
data class CreateBillsPaymentRes(
    @Json(name = "meta") val meta: CreateBillsPaymentMetaRes? = null,
    @Json(name = "data") val results: CreateBillsPaymentResultRes? = null
)
