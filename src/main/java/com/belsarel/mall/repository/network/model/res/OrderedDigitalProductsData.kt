package com.belsarel.mall.repository.network.model.res

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/** A product of a digital order (the load or pin bought, for which account). Parcelled field by field, in this order. */
data class OrderedDigitalProductsData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "recipientAccountNumber") val recipientAccountNumber: String? = null,
    @Json(name = "transactionType") val transactionType: String? = null,
    @Json(name = "productCode") val productCode: String? = null,
    @Json(name = "productDescription") val productDescription: String? = null,
    @Json(name = "productVendor") val productVendor: String? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "productPrice") val productPrice: Int? = null,
    @Json(name = "instructions") val instructions: GamingPinsInstructions? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(id, recipientAccountNumber, transactionType, productCode, productDescription, productVendor, productName, imageUrl)
            .forEach { parcel.writeString(it) }
        parcel.writeValue(productPrice)
        parcel.writeParcelable(instructions, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderedDigitalProductsData> {
        override fun createFromParcel(parcel: Parcel): OrderedDigitalProductsData = OrderedDigitalProductsData(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readParcelable(GamingPinsInstructions::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<OrderedDigitalProductsData?> = arrayOfNulls(size)
    }
}
