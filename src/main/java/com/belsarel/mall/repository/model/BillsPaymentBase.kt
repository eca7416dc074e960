/*
 * Holds a Moshi-parsed response whose JSON "data" array fills result; both fields are nullable.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class BillsPaymentBase(
    @Json(name = "meta")
    var meta: BillsPaymentMeta? = null,
    @Json(name = "data")
    var result: List<BillsPaymentService>? = null
)
