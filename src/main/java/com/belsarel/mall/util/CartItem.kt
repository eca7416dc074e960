/*
 * Pairs a product with the quantity, product id and SKU id chosen for it, and is parcelable so it
 * can pass between Android components.
 */
package com.belsarel.mall.util

import android.os.Parcelable
import com.belsarel.mall.model.Product
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.jvm.Transient

@Parcelize
data class CartItem(
    var product: Product,
    var productId: String = "",
    var quantity: Int = 0,
    var productSkuId: String = ""
) : Parcelable {


    // UI selection state only; not written to the parcel
    @IgnoredOnParcel
    @Transient
    var isSelected: Boolean = false


}
