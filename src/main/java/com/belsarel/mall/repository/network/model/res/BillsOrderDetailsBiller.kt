/*
 * Describes one biller in a bills order-details response, as Moshi maps it from JSON, with fee
 * settings, input fields and posting-time bounds.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Kotlin callers must pass id, name, code, category and inputFields, though each may be null;
 * every other field defaults to null.
 */
data class BillsOrderDetailsBiller(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "code") val code: String?,
    @Json(name = "logo") val logo: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "lykaFeeType") val lykaFeeType: String? = null,
    @Json(name = "lykaFee") val lykaFee: String? = null,
    @Json(name = "hasLykaServiceFee") val hasLykaServiceFee: Boolean? = null,
    @Json(name = "category") val category: String?,
    @Json(name = "inputFields") val inputFields: List<BillsOrderDetailsDynamicField>?,
    @Json(name = "minPostingTime") val minPostingTime: Long? = null,
    @Json(name = "maxPostingTime") val maxPostingTime: Long? = null
)
