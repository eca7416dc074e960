package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** Pays a biller (its code as `package`) with the form's fields, for the customer to be notified. */
data class CreateBillsPaymentReq(
    @Json(name = "package") val `package`: String?,
    @Json(name = "notifCustId") val notifCustId: String,
    @Json(name = "notifCustName") val notifCustName: String,
    @Json(name = "formInfo") val formInfo: List<BillsFieldsReq>,
    @Json(name = "notifCustPhone") val notifCustPhone: String
)
