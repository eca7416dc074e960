/*
 * Holds a product category (id, name, parentId) decoded by Moshi and copies it across a Parcel by
 * hand. The two Long fields carry an int flag, 0 for null or 1 followed by the value.
 * createFromParcel must read id, name and parentId in the order writeToParcel writes them.
 * GroceryProduct embeds this category in its own parcel after a flag of its own.
 */
package com.belsarel.mall.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class GroceryProductCategory(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "parentId") val parentId: Long? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        // Needs no flag, because writeString records a null string itself and readString returns
        // null for it.
        parcel.writeString(name)

        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(parentId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroceryProductCategory> = object : Parcelable.Creator<GroceryProductCategory> {
            override fun createFromParcel(parcel: Parcel): GroceryProductCategory {
                // Arguments are read top to bottom, matching the write order: id, then name, then
                // parentId.
                return GroceryProductCategory(
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    name = parcel.readString(),
                    parentId = if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<GroceryProductCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

}
