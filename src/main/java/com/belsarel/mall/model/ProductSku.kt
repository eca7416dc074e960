/*
 * Models one purchasable SKU variant parsed from JSON, with defaults for price, stock and
 * discount, and carries it across Android components as a Parcelable. writeToParcel and the Parcel
 * constructor use the same field order. The nullable numbers srp, lykaPrice and discountPercentage
 * get an int presence flag, while the non-null price and stock are written bare. The getters turn
 * a missing srp, lykaPrice or discount into zero for callers that need plain numbers.
 */
package com.belsarel.mall.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ProductSku(
    @Json(name = "skuId")
    val skuId: String,
    @Json(name = "srp")
    val srp: Double? = null,
    @Json(name = "lykaPrice")
    val lykaPrice: Double? = null,
    @Json(name = "price")
    val price: Double = 0.0,
    @Json(name = "discountPercentage")
    val discountPercentage: Int? = 0,
    @Json(name = "stock")
    val stock: Int = 0,
    @Json(name = "options")
    val options: List<String>? = emptyList(),
    @Json(name = "imageUrl")
    val imageUrl: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuId)
        // Nullable values are preceded by a 0/1 presence flag
        if (srp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(srp)
        }
        if (lykaPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lykaPrice)
        }
        parcel.writeDouble(price)
        if (discountPercentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountPercentage)
        }
        parcel.writeInt(stock)
        parcel.writeStringList(options)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductSku> {
        override fun createFromParcel(parcel: Parcel): ProductSku {
            return ProductSku(parcel)
        }

        override fun newArray(size: Int): Array<ProductSku?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0.0 when srp is absent: srp = null gives 0.0, while srp = 12.5 gives 12.5.
     */
    fun getSRPPrice(): Double {
        return this.srp?.toDouble() ?: 0.0
    }

    fun getLYKAPrice(): Double {
        return this.lykaPrice?.toDouble() ?: 0.0
    }

    fun getDiscountPercentage(): Int {
        return this.discountPercentage ?: 0
    }

}
