/*
 * Holds one drop-down option that Moshi maps from JSON, with a key, a value and optional code,
 * product name, total price and service fee strings, and lets it be passed between Android
 * components as a Parcelable.
 */
package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DropDownOption(
    @Json(name = "key") var key: String? = null,
    @Json(name = "value") var value: String? = null,
    @Json(name = "code") var code: String? = "",
    @Json(name = "productName") var productName: String? = "",
    @Json(name = "totalPrice") var totalPrice: String? = "",
    @Json(name = "serviceFee") var serviceFee: String? = ""
) : Parcelable {

    /**
     * Writes the six strings in constructor order; createFromParcel reads them back by position,
     * so adding or reordering a field means changing both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeString(code)
        parcel.writeString(productName)
        parcel.writeString(totalPrice)
        parcel.writeString(serviceFee)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DropDownOption> {
        /**
         * A null written for any field is read back as null, not as that field's empty-string
         * default.
         */
        override fun createFromParcel(parcel: Parcel): DropDownOption {
            return DropDownOption(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DropDownOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name when it rebuilds the object from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DropDownOption> = Creator()
    }
}
