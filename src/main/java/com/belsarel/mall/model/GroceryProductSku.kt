/*
 * Holds a grocery SKU's id, price, lykaPrice and stock, mapped from JSON by Moshi field names, and
 * makes it Parcelable. writeToParcel writes the id as a string, then writes each nullable number
 * as an int presence flag, followed by the value only when the flag is 1. CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.belsarel.mall.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class GroceryProductSku(
    @Json(name = "skuId")
    val skuId: String? = null,
    @Json(name = "price")
    val price: Double? = null,
    @Json(name = "lykaPrice")
    val lykaPrice: Double? = null,
    @Json(name = "stock")
    val stock: Int? = null
) : Parcelable {
    /**
     * Must read in exactly the order writeToParcel writes: a flag of 0 yields null and reads no
     * value, so reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuId)
        // Nullable values are preceded by a 0/1 presence flag
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (lykaPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lykaPrice)
        }
        if (stock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stock)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroceryProductSku> {
        override fun createFromParcel(parcel: Parcel): GroceryProductSku {
            return GroceryProductSku(parcel)
        }

        override fun newArray(size: Int): Array<GroceryProductSku?> {
            return arrayOfNulls(size)
        }
    }
}
