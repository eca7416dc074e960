/*
 * Holds one ordered item's identifiers, display data, price, quantity and rating as an immutable
 * value that can be parcelled or serialized.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Parcelize generates the Parcel code from the constructor properties, so any added property must
 * itself be parcelable.
 */
@Parcelize
data class OrderedProduct(
    val id: String,
    val productId: String,
    val name: String,
    val sellerName: String,
    val price: Double,
    val quantity: Int,
    val imageResId: Int,
    val reviewRating: Float,
) : Serializable, Parcelable
