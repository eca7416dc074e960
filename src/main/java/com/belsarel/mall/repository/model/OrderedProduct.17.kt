package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.belsarel.mall.model.Address
import java.io.Serializable

/**
 * Carries both Serializable and Parcelable; the Parcelable form relies on the read order in the
 * Parcel constructor matching writeToParcel field for field, so any field added, removed or
 * reordered must change both places together.
 */
class OrderedProduct() : Serializable, Parcelable {

    var id: String? = null
    var orderId: String? = null
    var productId: String? = null
    var coverImageUrl: String? = null
    var productCode: String? = null
    var productName: String? = null
    var productBrand: String? = null
    var productLength: String? = null
    var productHeight: String? = null
    var productWidth: String? = null
    var productWeight: String? = null
    var skuId: String? = null
    var skuCode: String? = null
    var quantity: Int? = null
    var skuDistributorPrice: String? = null
    var skuSrp: String? = null
    var skuMarkupPrice: String? = null
    var skuLykaPrice: Double? = null
    var skuImageUrl: String? = null
    var sellerId: String? = null
    var sellerPickupAddressSnapshotId: String? = null
    var sellerReturnAddressSnapshotId: String? = null
    var deliveredDate: String? = null
    var status: String? = null
    var shipmentId: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var variationOptions: List<VariationOptions>? = null
    var skuVariationOptions: List<VariationOptions>? = null
    var shippingFee: String? = null
    var orderedProductStatusHistory: List<OrderStatus>? = null
    var recipientAddress: Address? = null
    var reviewGemRate: Double? = null
    var orderedProductIds: List<String>? = null
    var orderedProductId: String? = null
    var variationImageUrl: String? = null
    var variationOptionImageUrl: String? = null
    var maxEstimatedDeliveryDays: Int? = null
    var currentStatus: OrderStatus? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        orderId = parcel.readString()
        productId = parcel.readString()
        coverImageUrl = parcel.readString()
        productCode = parcel.readString()
        productName = parcel.readString()
        productBrand = parcel.readString()
        productLength = parcel.readString()
        productHeight = parcel.readString()
        productWidth = parcel.readString()
        productWeight = parcel.readString()
        skuId = parcel.readString()
        skuCode = parcel.readString()
        // Nullable numbers and lists travel as a presence flag first: 0 means null and nothing
        // follows, any other value means the payload comes next. Reading the flag and payload out
        // of step shifts every later field.
        quantity = if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        }
        skuDistributorPrice = parcel.readString()
        skuSrp = parcel.readString()
        skuMarkupPrice = parcel.readString()
        skuLykaPrice = if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        }
        skuImageUrl = parcel.readString()
        sellerId = parcel.readString()
        sellerPickupAddressSnapshotId = parcel.readString()
        sellerReturnAddressSnapshotId = parcel.readString()
        deliveredDate = parcel.readString()
        status = parcel.readString()
        shipmentId = parcel.readString()
        createdAt = parcel.readString()
        updatedAt = parcel.readString()
        // Lists are written as flag, then element count, then each element. An empty list arrives
        // as an empty ArrayList, not null, because the flag is 1 with a count of 0.
        variationOptions = if (parcel.readInt() == 0) {
            null
        } else {
            val arrayList = ArrayList<VariationOptions>()
            var i = parcel.readInt()
            // Counts down from the written size; a count of 0 adds nothing.
            while (i != 0) {
                arrayList.add(VariationOptions.CREATOR.createFromParcel(parcel))
                i--
            }
            arrayList
        }
        skuVariationOptions = if (parcel.readInt() == 0) {
            null
        } else {
            val arrayList = ArrayList<VariationOptions>()
            var i = parcel.readInt()
            while (i != 0) {
                arrayList.add(VariationOptions.CREATOR.createFromParcel(parcel))
                i--
            }
            arrayList
        }
        shippingFee = parcel.readString()
        orderedProductStatusHistory = if (parcel.readInt() == 0) {
            null
        } else {
            val arrayList = ArrayList<OrderStatus>()
            var i = parcel.readInt()
            while (i != 0) {
                arrayList.add(OrderStatus.CREATOR.createFromParcel(parcel))
                i--
            }
            arrayList
        }
        // The address goes through Java serialization rather than a Parcelable, so Address must
        // stay Serializable or writing fails.
        recipientAddress = parcel.readSerializable() as Address?
        reviewGemRate = if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        }
        // No flag here: the string-list helpers encode null themselves, so a null
        // orderedProductIds reads back as null.
        orderedProductIds = parcel.createStringArrayList()
        orderedProductId = parcel.readString()
        variationImageUrl = parcel.readString()
        variationOptionImageUrl = parcel.readString()
        maxEstimatedDeliveryDays = if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        }
        // A single nested OrderStatus uses the same flag scheme as the numbers, then its own
        // fields inline.
        currentStatus = if (parcel.readInt() == 0) {
            null
        } else {
            OrderStatus.CREATOR.createFromParcel(parcel)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Must mirror the Parcel constructor exactly; see the ordering rule on the class.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orderId)
        parcel.writeString(productId)
        parcel.writeString(coverImageUrl)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(productBrand)
        parcel.writeString(productLength)
        parcel.writeString(productHeight)
        parcel.writeString(productWidth)
        parcel.writeString(productWeight)
        parcel.writeString(skuId)
        parcel.writeString(skuCode)
        // Flag 0 for null, 1 followed by the value, matching the reader.
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
        }
        parcel.writeString(skuDistributorPrice)
        parcel.writeString(skuSrp)
        parcel.writeString(skuMarkupPrice)
        if (skuLykaPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(skuLykaPrice!!)
        }
        parcel.writeString(skuImageUrl)
        parcel.writeString(sellerId)
        parcel.writeString(sellerPickupAddressSnapshotId)
        parcel.writeString(sellerReturnAddressSnapshotId)
        parcel.writeString(deliveredDate)
        parcel.writeString(status)
        parcel.writeString(shipmentId)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // Writes flag 1, then size, then each element; e.g. two options produce 1, 2, then both
        // element bodies.
        if (variationOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(variationOptions!!.size)
            for (variationOption in variationOptions!!) {
                variationOption.writeToParcel(parcel, flags)
            }
        }
        if (skuVariationOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skuVariationOptions!!.size)
            for (skuVariationOption in skuVariationOptions!!) {
                skuVariationOption.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(shippingFee)
        if (orderedProductStatusHistory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderedProductStatusHistory!!.size)
            for (orderStatus in orderedProductStatusHistory!!) {
                orderStatus.writeToParcel(parcel, flags)
            }
        }
        // Written with writeSerializable to pair with readSerializable in the constructor.
        parcel.writeSerializable(recipientAddress as Serializable?)
        if (reviewGemRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(reviewGemRate!!)
        }
        // Paired with createStringArrayList on read; it carries its own null marker, so no
        // separate flag is written.
        parcel.writeStringList(orderedProductIds)
        parcel.writeString(orderedProductId)
        parcel.writeString(variationImageUrl)
        parcel.writeString(variationOptionImageUrl)
        if (maxEstimatedDeliveryDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxEstimatedDeliveryDays!!)
        }
        // Flag before the nested object so the reader knows whether OrderStatus fields follow.
        if (currentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentStatus!!.writeToParcel(parcel, flags)
        }
    }

}
