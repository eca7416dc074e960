/*
 * Holds one gaming-pins order as received from the server: Gson fills each property from the JSON
 * key in its SerializedName, and Parcelize lets the whole object pass between Android components.
 * Note the crossed keys: orderCode reads "code", while orderReference reads "orderCode". Price and
 * background colour are private vars reached only through the accessor methods below. Several
 * other fields (instructions, providerPin, providerSerial, rawPinResponse, orderStatusHistory) are
 * also vars and can be changed after parsing.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.repository.network.model.res.GamingPinsInstructions
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every primary-constructor property to the parcel, private ones included, so a
 * colour set through setBackgroundColor survives being parceled.
 */
@Parcelize
data class GamingPinsOrderDataModel(
    @SerializedName("mainOrderId") val mainOrderId: Int? = null,
    @SerializedName("subOrderId") val subOrderId: Int? = null,
    @SerializedName("retailerOrderId") val retailerOrderId: String? = null,
    @SerializedName("partial") val isPartial: Boolean = false,
    @SerializedName("insufficientFund") val insufficientFund: Boolean = false,
    @SerializedName("subSubOrderStatus") val subSubOrderStatus: String? = null,
    @SerializedName("providerNote") val providerNote: String? = null,
    @SerializedName("productTxId") val productTxId: String? = null,
    @SerializedName("pins") val pins: List<String>? = null,
    @SerializedName("serials") val serials: List<String>? = null,
    @SerializedName("pinExp") val pinExp: List<String>? = null,
    @SerializedName("pinExpiryDateTime") val pinExpiryDateTime: String? = null,
    @SerializedName("deliveryDate") val deliveryDate: String? = null,
    @SerializedName("deliveryOption") val deliveryOption: GamingPinsDeliveryOption? = null,
    @SerializedName("inErrorOrNot") val inErrorOrNot: Boolean = false,
    @SerializedName("redeemed") val isRedeemed: Boolean = false,
    @SerializedName("productCode") val productCode: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("creatorId") val creatorId: Int? = null,
    @SerializedName("productPrice") private var productPrice: Int? = null,
    @SerializedName("pinsCurrencySymbol") val pinsCurrencySymbol: String? = null,
    @SerializedName("code") val orderCode: String? = null,
    @SerializedName("paymentMode") val paymentMode: String? = null,
    @SerializedName("StudentConstantStatus") val studentConstantStatus: DigitalOrderStatus? = null,
    @SerializedName("gamingPinsInstructions") var instructions: GamingPinsInstructions? = null,
    @SerializedName("pin") var providerPin: String? = null,
    @SerializedName("serial") var providerSerial: String? = null,
    @SerializedName("rawPinsResponse") var rawPinResponse: String? = null,
    @SerializedName("backgroundColor") private var backgroundColor: Int = 0,
    @SerializedName("orderstatushistory") var orderStatusHistory: List<DigitalOrderStatus>? = null,
    @SerializedName("merchantId") val merchantId: Int? = null,
    @SerializedName("delivered") val delivered: Boolean = false,
    @SerializedName("refundWarning") val refundWarning: Boolean = false,
    @SerializedName("refunded") val refunded: Boolean = false,
    @SerializedName("orderCode") val orderReference: String? = null
) : Parcelable {

    // Product price as a double, 0.0 when no price is set.
    fun getProductPrice_2(): Double = productPrice?.toDouble() ?: 0.0

    // Returns 0 until a value arrives from the "backgroundColor" JSON key or from the setter.
    fun getBackgroundColor(): Int = backgroundColor

    // Changes this instance in place. Because backgroundColor is a constructor property, the new
    // value also changes equals, hashCode and copy results. An order kept in a hash-based set or
    // map should not be recoloured while it is stored there.
    fun setBackgroundColor(value: Int) {
        backgroundColor = value
    }
}
