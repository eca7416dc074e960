/*
 * Holds one grocery product as decoded by Moshi from JSON keys of the same names, and copies it
 * across an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order, because a Parcel has no field names. Each nullable number,
 * list, category or Boolean is preceded by an int flag: 0 means null, 1 means a value follows.
 * Nested SKUs and the category are written by their own writeToParcel and read back by their own
 * CREATOR.
 */
package com.belsarel.mall.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel

data class GroceryProduct(
    @Json(name = "id") val id: String? = "",
    @Json(name = "sellerId") val sellerId: String? = "",
    @Json(name = "humanizedSellerId") val humanizedSellerId: String? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "productDescription") val productDescription: String? = null,
    @Json(name = "stockSum") val stockSum: Int? = 0,
    @Json(name = "minPrice") val minPrice: Double? = null,
    @Json(name = "maxPrice") val maxPrice: Double? = null,
    @Json(name = "lykaPrice") val lykaPrice: Double? = null,
    @Json(name = "coverImageUrl") val coverImageUrl: String? = null,
    @Json(name = "productSkus") val productSkus: List<GroceryProductSku>? = emptyList(),
    @Json(name = "productCategory") val productCategory: GroceryProductCategory? = null,
    @Json(name = "hasVariations") val hasVariations: Boolean? = false,
    ) : Parcelable {
    /**
     * Not a constructor property, so it is left out of equals, hashCode and copy. It is also not
     * written to the Parcel, so a product read back from one always starts unselected.
     */
    @IgnoredOnParcel
    @Transient
    var selected: Boolean = false;

    // Price of the first SKU when there are SKUs, otherwise the product's own price
    val productPrice: Double get(){
        // A non-empty SKU list always wins, even if its first SKU has no price: SKUs [12.5] with
        // lykaPrice 9.0 gives 12.5, and an empty list gives 9.0. If the first SKU's price is null
        // the result is 0.0, and so is a null lykaPrice with no SKUs.
        return if(productSkus != null && !productSkus.isNullOrEmpty()) productSkus.first()?.lykaPrice?: 0.0 else lykaPrice?: 0.0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(sellerId)
        parcel.writeString(humanizedSellerId)
        parcel.writeString(productName)
        parcel.writeString(productDescription)
        // Presence flag first, value second. The reader consumes the flag and reads the int only
        // when the flag is non-zero.
        if (stockSum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stockSum)
        }
        if (minPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minPrice)
        }
        if (maxPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maxPrice)
        }
        if (lykaPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lykaPrice)
        }
        parcel.writeString(coverImageUrl)
        // Layout is flag, count, then each SKU in list order. An empty list is written as flag 1
        // and count 0, so it comes back as an empty list, not null.
        if (productSkus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productSkus.size)
            productSkus.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (productCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productCategory.writeToParcel(parcel, flags)
        }
        // The nested int stores true as 1 and false as 0, so null, true and false all survive the
        // round trip.
        if (hasVariations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasVariations) 1 else 0)
        }
    }

    /**
     * 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroceryProduct> = object : Parcelable.Creator<GroceryProduct> {
            override fun createFromParcel(parcel: Parcel): GroceryProduct {
                // Named arguments are evaluated in the order written here, which is what makes the
                // reads follow the write order. Reordering these lines would misread every later
                // field.
                return GroceryProduct(
                    id = parcel.readString(),
                    sellerId = parcel.readString(),
                    humanizedSellerId = parcel.readString(),
                    productName = parcel.readString(),
                    productDescription = parcel.readString(),
                    stockSum = if (parcel.readInt() == 0) null else parcel.readInt(),
                    minPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    maxPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    lykaPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    coverImageUrl = parcel.readString(),
                    productSkus = if (parcel.readInt() == 0) null else List(parcel.readInt()) { GroceryProductSku.CREATOR.createFromParcel(parcel) },
                    productCategory = if (parcel.readInt() == 0) null else GroceryProductCategory.CREATOR.createFromParcel(parcel),
                    hasVariations = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            // Used by Parcel to size arrays of products; every slot starts null.
            override fun newArray(size: Int): Array<GroceryProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

}
