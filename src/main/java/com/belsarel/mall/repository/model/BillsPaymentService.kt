package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the constructor properties to the parcel, so backgroundColor is dropped
 * and reads back as 0 after unparcelling; serviceFee and isFree have no Json name and bind by
 * their property names.
 */
@Parcelize
data class BillsPaymentService(
    @Json(name = "name")
    var name: String?,
    @Json(name = "code")
    var code: String?,
    @Json(name = "type")
    var type: String?,
    @Json(name = "fee")
    var fee: String?,
    @Json(name = "logo")
    var logo: String?,
    @Json(name = "category")
    var category: String?,
    @Json(name = "status")
    var status: String?,
    @Json(name = "lykaFeeType")
    val lykaFeeType: String?,
    @Json(name = "lykaFee")
    val lykaFee: Int?,
    @Json(name = "fields")
    var fields: List<DynamicFields>?,
    var serviceFee: String?,
    var isFree: Boolean?,
    @Json(name = "minPostingTime")
    var minPostingTime: Long?,
    @Json(name = "maxPostingTime")
    var maxPostingTime: Long?,
    @Json(name = "instructions")
    var instructions: BillsPaymentServiceInstructions?,
    @Json(name = "hasLykaServiceFee")
    var hasLykaServiceFee: Boolean?
) : Parcelable {

    /**
     * Declared in the class body, so equals, hashCode, copy and toString ignore it.
     */
    private var backgroundColor: Int = 0

}
