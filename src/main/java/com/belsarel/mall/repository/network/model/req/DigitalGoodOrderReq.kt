package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** Orders one digital product (prepaid load or a gaming pin) for a mobile number. */
data class DigitalGoodOrderReq(
    @Json(name = "userId") val userId: String,
    @Json(name = "username") val username: String,
    @Json(name = "mobileNumber") val mobileNumber: String,
    @Json(name = "productId") val productId: String,
    @Json(name = "vendorCode") val vendorCode: String,
    @Json(name = "digitalOrderServiceType") val digitalOrderServiceType: String,
    @Json(name = "productCode") val productCode: String,
    @Json(name = "description") val description: String,
    @Json(name = "itemName") val itemName: String,
    @Json(name = "itemPrice") val itemPrice: Double,
    @Json(name = "itemDiscountedPrice") val itemDiscountedPrice: Double,
    @Json(name = "userPhoneNumber") val userPhoneNumber: String
) {
    /** The gaming-pin checkout's names for the same fields. */
    constructor(
        customerRealId: String, customerName: String, mobileNumber: String, operatorCode: String, service: String,
        type: String, operator: String, description: String, operatorDescription: String, amount: Int,
        couponDiscount: Double, billerCustomerNumber: String
    ) : this(customerRealId, customerName, mobileNumber, operatorCode, service, type, operator, description,
        operatorDescription, amount.toDouble(), couponDiscount, billerCustomerNumber)
}
