/*
 * Moshi maps the JSON keys "meta" and "results" onto this response.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Both fields are nullable, so callers must check for null before use.
 */
data class CreateGamingPinsPaymentRes(
	@Json(name = "meta") val meta: CreateBillsPaymentMetaRes?,
	@Json(name = "results") val results: CreateBillsPaymentResultRes?
)
