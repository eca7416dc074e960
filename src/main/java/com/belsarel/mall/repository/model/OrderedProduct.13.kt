/*
 * Holds one line item of an order, decoded by Moshi from JSON, and lets it be passed between
 * Android components either as Serializable or as Parcelable. Moshi fills the constructor
 * properties from JSON keys with the same names. writeToParcel then writes those same properties
 * into a Parcel one value at a time. A companion object keeps two integers shared by every
 * instance, and describeContents updates them on each call.
 */
package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.belsarel.mall.model.Address
import java.io.Serializable

/**
 * Every property is nullable, so a missing key decodes to null. Types vary: quantity and
 * maxEstimatedDeliveryDays are Int, skuLykaPrice and reviewGemRate are Double, and the other
 * prices and the dimensions are Strings that must be parsed before any arithmetic.
 */
data class OrderedProduct(
        @Json(name = "id")  val id : String?,
        @Json(name = "orderId")  val orderId : String?,
        @Json(name = "productId")  val productId : String?,
        @Json(name = "coverImageUrl")  val coverImageUrl : String?,
        @Json(name = "productCode")  val productCode : String?,
        @Json(name = "productName")  val productName : String?,
        @Json(name = "productBrand")  val productBrand : String?,
        @Json(name = "productLength")  val productLength : String?,
        @Json(name = "productHeight")  val productHeight : String?,
        @Json(name = "productWidth")  val productWidth : String?,
        @Json(name = "productWeight")  val productWeight : String?,
        @Json(name = "skuId")  val skuId : String?,
        @Json(name = "skuCode")  val skuCode : String?,
        @Json(name = "quantity")  val quantity : Int?,
        @Json(name = "skuDistributorPrice")  val skuDistributorPrice : String?,
        @Json(name = "skuSrp")  val skuSrp : String?,
        @Json(name = "skuMarkupPrice")  val skuMarkupPrice : String?,
        @Json(name = "skuLykaPrice")  val skuLykaPrice : Double?,
        @Json(name = "skuImageUrl")  val skuImageUrl : String?,
        @Json(name = "sellerId")  val sellerId : String?,
        @Json(name = "sellerPickupAddressSnapshotId")  val sellerPickupAddressSnapshotId : String?,
        @Json(name = "sellerReturnAddressSnapshotId")  val sellerReturnAddressSnapshotId : String?,
        @Json(name = "deliveredDate")  val deliveredDate : String?,
        @Json(name = "status")  val status : String?,
        @Json(name = "shipmentId")  val shipmentId : String?,
        @Json(name = "createdAt")  val createdAt : String?,
        @Json(name = "updatedAt")  val updatedAt : String?,
        @Json(name = "variationOptions")  val variationOptions : List<VariationOptions>?,
        @Json(name = "skuVariationOptions")  val skuVariationOptions : List<VariationOptions>?,
        @Json(name = "shippingFee")  val shippingFee : String?,
        @Json(name = "orderedProductStatusHistory")  val orderedProductStatusHistory : List<OrderStatus>?,
        @Json(name = "recipientAddress")  val recipientAddress : Address?,
        @Json(name = "reviewGemRate")  val reviewGemRate : Double?,
        @Json(name = "orderedProductIds")  val orderedProductIds : List<String>?,
        @Json(name = "orderedProductId")  val orderedProductId : String?,
        @Json(name = "variationImageUrl")  val variationImageUrl : String?,
        @Json(name = "variationOptionImageUrl")  val variationOptionImageUrl : String?,
        @Json(name = "maxEstimatedDeliveryDays")  val maxEstimatedDeliveryDays : Int?,
        @Json(name = "currentStatus")  val currentStatus : OrderStatus?
) : Serializable, Parcelable {

    // Because these fields sit on the companion, all OrderedProduct instances read and write the
    // same two values.
    companion object {
        private var stateCounter: Int = 1
        private var stateSeed: Int = 0
    }

    // Advances the internal counter twice; the result is always 0.
    override fun describeContents(): Int {
        val first = stateSeed + 32 - 1
        stateCounter = first % 128
        val firstParity = first % 2
        val second = ((stateSeed or 93) shl 1) - (stateSeed xor 93)
        stateCounter = second % 128
        val secondParity = second % 2
        return 0
    }

    // Each value goes through Parcel.writeValue, which writes a type tag before the data. This
    // lets nulls, Strings, boxed numbers, Lists and the nested Address and OrderStatus objects
    // share one call. Those objects must be of a type writeValue accepts, such as Parcelable or
    // Serializable, or the write fails at runtime.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of this list is the wire format. Any reader has to call readValue in exactly
        // this order, so adding, removing or reordering a property here without matching the
        // reader shifts every later field.
        listOf(id, orderId, productId, coverImageUrl, productCode, productName, productBrand,
                productLength, productHeight, productWidth, productWeight, skuId, skuCode, quantity,
                skuDistributorPrice, skuSrp, skuMarkupPrice, skuLykaPrice, skuImageUrl, sellerId,
                sellerPickupAddressSnapshotId, sellerReturnAddressSnapshotId, deliveredDate, status,
                shipmentId, createdAt, updatedAt, variationOptions, skuVariationOptions, shippingFee,
                orderedProductStatusHistory, recipientAddress, reviewGemRate, orderedProductIds,
                orderedProductId, variationImageUrl, variationOptionImageUrl, maxEstimatedDeliveryDays,
                currentStatus).forEach { parcel.writeValue(it) }
    }

}
