/*
 * Models one ordered line item as the server's JSON describes it, with every field nullable so
 * that absent keys stay null. It moves between Android components as a Parcelable. writeToParcel
 * lays the fields out in a fixed sequence, and the nested Creator reads them back in that same
 * sequence: first the primary-constructor values, then the body properties, which it sets through
 * apply. Two display helpers pick an image URL from several candidates, and totalPrice exposes
 * skuLykaPrice with a zero default. A second constructor builds a merged line whose summed price
 * is stored in skuLykaPrice.
 */
package com.belsarel.mall.repository.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.belsarel.mall.model.Address
import java.io.Serializable

/**
 * Constructor parameter order matters because Creator.createFromParcel calls this constructor
 * positionally with all thirty-nine values. As a data class, only these parameters take part in
 * equals, hashCode and copy. The body properties below are therefore dropped by copy() and ignored
 * when comparing two lines.
 */
data class OrderedProduct
    (
    @Json(name = "id") var id: String? = null,
    @Json(name = "orderId") var orderId: String? = null,
    @Json(name = "productId") var productId: String? = null,
    @Json(name = "coverImageUrl") var coverImageUrl: String? = null,
    @Json(name = "productCode") var productCode: String? = null,
    @Json(name = "productName") var productName: String? = null,
    @Json(name = "productBrand") var productBrand: String? = null,
    @Json(name = "productLength") var productLength: String? = null,
    @Json(name = "productHeight") var productHeight: String? = null,
    @Json(name = "productWidth") var productWidth: String? = null,
    @Json(name = "productWeight") var productWeight: String? = null,
    @Json(name = "skuId") var skuId: String? = null,
    @Json(name = "skuCode") var skuCode: String? = null,
    @Json(name = "quantity") var quantity: Int? = null,
    @Json(name = "skuDistributorPrice") var skuDistributorPrice: String? = null,
    @Json(name = "skuSrp") var skuSrp: String? = null,
    @Json(name = "skuMarkupPrice") var skuMarkupPrice: String? = null,
    @Json(name = "skuLykaPrice") var skuLykaPrice: Double? = null,
    @Json(name = "skuImageUrl") var skuImageUrl: String? = null,
    @Json(name = "sellerId") var sellerId: String? = null,
    @Json(name = "sellerPickupAddressSnapshotId") var sellerPickupAddressSnapshotId: String? = null,
    @Json(name = "sellerReturnAddressSnapshotId") var sellerReturnAddressSnapshotId: String? = null,
    @Json(name = "deliveredDate") var deliveredDate: String? = null,
    @Json(name = "status") var status: String? = null,
    @Json(name = "shipmentId") var shipmentId: String? = null,
    @Json(name = "createdAt") var createdAt: String? = null,
    @Json(name = "updatedAt") var updatedAt: String? = null,
    @Json(name = "variationOptions") var variationOptions: List<VariationOptions>? = null,
    @Json(name = "skuVariationOptions") var skuVariationOptions: List<VariationOptions>? = null,
    @Json(name = "shippingFee") var shippingFee: String? = null,
    @Json(name = "orderedProductStatusHistory") var orderedProductStatusHistory: List<OrderStatus>? = null,
    @Json(name = "recipientAddress") var recipientAddress: Address? = null,
    @Json(name = "reviewGemRate") var reviewGemRate: Double? = null,
    @Json(name = "orderedProductIds") var orderedProductIds: List<String>? = null,
    @Json(name = "orderedProductId") var orderedProductId: String? = null,
    @Json(name = "variationImageUrl") var variationImageUrl: String? = null,
    @Json(name = "variationOptionImageUrl") var variationOptionImageUrl: String? = null,
    @Json(name = "maxEstimatedDeliveryDays") var maxEstimatedDeliveryDays: Int? = null,
    @Json(name = "currentStatus") var currentStatus: OrderStatus? = null
) : Serializable, Parcelable {

    /** A line merged from several (OrderExtensions' groupOrderedItems): its total becomes the price. */
    constructor(
        id: String?, orderId: String?, productId: String?, coverImageUrl: String?, productName: String?,
        skuId: String?, quantity: Int?, skuMarkupPrice: String?, totalPrice: Double?, skuImageUrl: String?,
        sellerId: String?, sellerPickupAddressSnapshotId: String?, sellerReturnAddressSnapshotId: String?,
        status: String?, createdAt: String?, updatedAt: String?, variationOptions: List<VariationOptions>?,
        shippingFee: String?, variationImageUrl: String?, currentStatus: OrderStatus?
    ) : this(
        id = id, orderId = orderId, productId = productId, coverImageUrl = coverImageUrl, productName = productName,
        skuId = skuId, quantity = quantity, skuMarkupPrice = skuMarkupPrice, skuLykaPrice = totalPrice,
        skuImageUrl = skuImageUrl, sellerId = sellerId, sellerPickupAddressSnapshotId = sellerPickupAddressSnapshotId,
        sellerReturnAddressSnapshotId = sellerReturnAddressSnapshotId, status = status, createdAt = createdAt,
        updatedAt = updatedAt, variationOptions = variationOptions, shippingFee = shippingFee,
        variationImageUrl = variationImageUrl, currentStatus = currentStatus
    )

    // Java serialization skips this field and writeToParcel never writes it, so any copy rebuilt
    // from either form starts out false.
    @Transient
    var selected = false

    // The grocery transaction form of an order line: title, note and the
    // transaction ids, the editable quantity limit, and the sku/quantity as first ordered.
    var productTitle: String? = null
    // This is the only body property given a JSON name; the others are matched under their Kotlin
    // names.
    @Json(name = "note") var productNote: String? = null
    var transactionProductId: Int? = null
    // This is non-null with a default of 0, so it is parcelled with a plain writeInt and needs no
    // presence flag.
    var maxQty: Int = 0
    // This and originalQty are neither serialized nor parcelled. A line restored from a parcel has
    // originalSkuId null and originalQty 0 until they are set again.
    @Transient var originalSkuId: Int? = null
    @Transient var originalQty: Int = 0
    var isEditable: Boolean? = null
    var transactionDetailId: Int? = null

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // Any field added, removed or reordered here must change at the same position in
    // Creator.createFromParcel, because the parcel carries no field names and a mismatch shifts
    // every later read.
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
        // Nullable numbers are written as a presence flag, 0 for null and 1 followed by the value.
        // For example, quantity 3 writes 1 then 3, and a null quantity writes just 0.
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
        // Lists take a presence flag, then the element count, then each element's own parcel form.
        // Two options write 1, 2, then both entries, and the reader loops twice on the count.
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
        // The address goes in as a Java-serialized object rather than as a Parcelable, and it is
        // read back with readSerializable and a cast.
        parcel.writeSerializable(recipientAddress as Serializable?)
        if (reviewGemRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(reviewGemRate!!)
        }
        // writeStringList records null distinctly, so createStringArrayList on the reading side
        // gives back null rather than an empty list.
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
        if (currentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentStatus!!.writeToParcel(parcel, flags)
        }
        // The body properties follow the constructor fields. writeValue prefixes a type tag, which
        // lets the nullable Int and Boolean values come back as null.
        parcel.writeString(productTitle)
        parcel.writeString(productNote)
        parcel.writeValue(transactionProductId)
        parcel.writeInt(maxQty)
        parcel.writeValue(isEditable)
        parcel.writeValue(transactionDetailId)
    }

    // Picks the first non-empty image: variation, SKU, first variation option,
    // first SKU variation option, cover; falls back to "/".
    val productImageDisplay get() = variationImageUrl?.takeIf {
        it.isNotEmpty()
    } ?: skuImageUrl?.takeIf {
        it.isNotEmpty()
    } ?: variationOptions?.takeIf {
        // Only the first option is examined. If its variationOptionImageUrl is null or empty, the
        // chain moves on to skuVariationOptions and never looks at a second option. For example,
        // an empty variationImageUrl, a null skuImageUrl and an empty options list fall through to
        // the SKU options.
        it.isNotEmpty()
    }?.firstOrNull()?.variationOptionImageUrl?.takeIf {
        it.isNotEmpty()
    } ?: skuVariationOptions?.takeIf {
        it.isNotEmpty()
    }?.firstOrNull()?.variationOptionImageUrl?.takeIf {
        it.isNotEmpty()
    } ?: coverImageUrl?.takeIf {
        it.isNotEmpty()
    } ?: "/"

    // This works like productImageDisplay but skips both variation-option lists, so it checks
    // variation, SKU and cover images, in that order, before falling back to "/".
    fun getGroceryProductImageDisplay(): String {
        return if (!this.variationImageUrl.isNullOrEmpty()) {
            this.variationImageUrl!!
        } else if (!this.skuImageUrl.isNullOrEmpty()) {
            this.skuImageUrl!!
        } else if (!this.coverImageUrl.isNullOrEmpty()) {
            this.coverImageUrl!!
        } else {
            "/"
        }
    }

    // A null price reads as 0.0, so sums over lines never meet null. For lines built by the
    // secondary constructor, this returns the total passed in as totalPrice.
    val totalPrice: Double
        get() = this.skuLykaPrice ?: 0.0

    // Reads the fields in the order writeToParcel writes them.
    class Creator : Parcelable.Creator<OrderedProduct> {
        /**
         * Every readInt, readString and nested createFromParcel here consumes the next value in
         * the parcel, so each read matches the write at the same position in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): OrderedProduct {

            val id = parcel.readString()
            val orderId = parcel.readString()
            val productId = parcel.readString()
            val coverImageUrl = parcel.readString()
            val productCode = parcel.readString()
            val productName = parcel.readString()
            val productBrand = parcel.readString()
            val productLength = parcel.readString()
            val productHeight = parcel.readString()
            val productWidth = parcel.readString()
            val productWeight = parcel.readString()
            val skuId = parcel.readString()
            val skuCode = parcel.readString()
            // A flag of 0 means the value was null and nothing else was written for it, so no
            // further value is read for this field.
            val quantity = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val skuDistributorPrice = parcel.readString()
            val skuSrp = parcel.readString()
            val skuMarkupPrice = parcel.readString()
            val skuLykaPrice = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val skuImageUrl = parcel.readString()
            val sellerId = parcel.readString()
            val sellerPickupAddressSnapshotId = parcel.readString()
            val sellerReturnAddressSnapshotId = parcel.readString()
            val deliveredDate = parcel.readString()
            val status = parcel.readString()
            val shipmentId = parcel.readString()
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()
            // The count read next controls how many entries are decoded. Each entry consumes its
            // own bytes through VariationOptions.CREATOR before the loop decrements.
            val variationOptions = if (parcel.readInt() == 0) {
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
            val skuVariationOptions = if (parcel.readInt() == 0) {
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
            val shippingFee = parcel.readString()
            val orderedProductStatusHistory = if (parcel.readInt() == 0) {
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
            // This cast mirrors the writeSerializable call. A null address reads back as null.
            val recipientAddress = parcel.readSerializable() as Address?
            val reviewGemRate = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            // This returns null when the writer recorded a null list, and otherwise a new
            // ArrayList holding the strings.
            val orderedProductIds = parcel.createStringArrayList()
            val orderedProductId = parcel.readString()
            val variationImageUrl = parcel.readString()
            val variationOptionImageUrl = parcel.readString()
            val maxEstimatedDeliveryDays = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val currentStatus = if (parcel.readInt() == 0) {
                null
            } else {
                OrderStatus.CREATOR.createFromParcel(parcel)
            }
            // Body properties are not constructor parameters, so they are assigned in apply after
            // construction, and they must be read after currentStatus, as written.
            return OrderedProduct(id, orderId, productId, coverImageUrl, productCode, productName, productBrand, productLength, productHeight, productWidth, productWeight, skuId, skuCode, quantity, skuDistributorPrice, skuSrp, skuMarkupPrice, skuLykaPrice, skuImageUrl, sellerId, sellerPickupAddressSnapshotId, sellerReturnAddressSnapshotId, deliveredDate, status, shipmentId, createdAt, updatedAt, variationOptions, skuVariationOptions, shippingFee, orderedProductStatusHistory, recipientAddress, reviewGemRate, orderedProductIds, orderedProductId, variationImageUrl, variationOptionImageUrl, maxEstimatedDeliveryDays, currentStatus).apply {
                productTitle = parcel.readString()
                productNote = parcel.readString()
                // readValue decodes the type tag written by writeValue and yields null when null
                // was written; the cast then restores the nullable type.
                transactionProductId = parcel.readValue(Int::class.java.classLoader) as Int?
                maxQty = parcel.readInt()
                isEditable = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                transactionDetailId = parcel.readValue(Int::class.java.classLoader) as Int?
            }
        }

        /**
         * Returns an array of nulls with the requested size, for the framework to fill with
         * parcelled items.
         */
        override fun newArray(size: Int): Array<OrderedProduct?> = arrayOfNulls(size)
    }

    // With @JvmField, CREATOR is a static field on OrderedProduct, which is the form Android's
    // Parcelable machinery looks up. It delegates all reading to the nested Creator class.
    companion object {
        @SuppressLint("ParcelCreator")
        @JvmField
        val CREATOR: Parcelable.Creator<OrderedProduct> = Creator()
    }

}
