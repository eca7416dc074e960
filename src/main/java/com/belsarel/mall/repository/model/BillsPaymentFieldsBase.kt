/*
 * Holds a response body's "meta" and "data" parts, mapped by Moshi.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/**
 * Key "data" fills result; a missing key leaves its field null.
 */
data class BillsPaymentFieldsBase(@Json(name = "meta") var meta: BillsPaymentMeta? = null, @Json(name = "data") var result: BillsPaymentService? = null)
