/*
 * Holds one cart line, which is a product with its id, quantity and SKU id, and writes it to a
 * Parcel so it can travel in Bundles and Intents.
 */
package com.belsarel.mall.ui.grocery.model

import android.os.Parcel
import android.os.Parcelable
import com.belsarel.mall.model.GroceryProduct

data class GroceryCartItem(
    var product: GroceryProduct,
    var productId : String = "",
    var quantity : Int = 0,
    var productSkuId: String = ""
): Parcelable{
    /**
     * Declared outside the constructor, so equals, hashCode, copy and the parcel all leave it out,
     * and an unparceled item starts unselected.
     */
    @Transient var isSelected : Boolean =false

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side alone
     * misaligns every later read.
     */
    constructor(parcel: Parcel) : this(
        GroceryProduct.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        product.writeToParcel(parcel, flags)
        parcel.writeString(productId)
        parcel.writeInt(quantity)
        parcel.writeString(productSkuId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroceryCartItem> {
        override fun createFromParcel(parcel: Parcel): GroceryCartItem {
            return GroceryCartItem(parcel)
        }

        override fun newArray(size: Int): Array<GroceryCartItem?> {
            return arrayOfNulls(size)
        }
    }
}
