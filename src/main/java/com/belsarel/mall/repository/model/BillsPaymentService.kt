/*
 * Holds one bill-payment service read from JSON by Moshi and passed between Android components as
 * a Parcelable. Every constructor property defaults to null, so a service with missing keys still
 * gets built. The value and its nested fields and instructions travel together through the parcel.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Only the constructor properties go into equals, hashCode, copy and the parcel. DynamicFields and
 * BillsPaymentServiceInstructions must therefore be types that Parcelize can write.
 */
@Parcelize
data class BillsPaymentService(
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "code")
    var code: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "fee")
    var fee: String? = null,
    @Json(name = "logo")
    var logo: String? = null,
    @Json(name = "category")
    var category: String? = null,
    @Json(name = "status")
    var status: String? = null,
    @Json(name = "lykaFeeType")
    val lykaFeeType: String? = null,
    @Json(name = "lykaFee")
    val lykaFee: Int? = null,
    @Json(name = "fields")
    var fields: List<DynamicFields>? = null,
    var serviceFee: String? = null,
    var isFree: Boolean? = null,
    @Json(name = "minPostingTime")
    var minPostingTime: Long? = null,
    @Json(name = "maxPostingTime")
    var maxPostingTime: Long? = null,
    @Json(name = "instructions")
    var instructions: BillsPaymentServiceInstructions? = null,
    @Json(name = "hasLykaServiceFee")
    var hasLykaServiceFee: Boolean? = null
) : Parcelable {

    /**
     * Declared in the class body, so equals, hashCode, copy and toString ignore it; display-only
     * state, not written to the parcel.
     */
    @IgnoredOnParcel var backgroundColor: Int = 0

}
