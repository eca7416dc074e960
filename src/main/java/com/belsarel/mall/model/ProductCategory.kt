/*
 * Describes a product category from JSON, with parentId defaulting to 0 when absent, and makes it
 * Parcelable. The Parcel constructor reads id, name, parentId and imageUrl in the same order
 * writeToParcel writes them. name and imageUrl go through writeString and readString, which carry
 * null themselves, so they need no presence flags.
 */
package com.belsarel.mall.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ProductCategory(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "parentId")
    val parentId: Int = 0,
    @Json(name = "imageUrl")
    val imageUrl: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(parentId)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductCategory> {
        override fun createFromParcel(parcel: Parcel): ProductCategory {
            return ProductCategory(parcel)
        }

        override fun newArray(size: Int): Array<ProductCategory?> {
            return arrayOfNulls(size)
        }
    }
}
