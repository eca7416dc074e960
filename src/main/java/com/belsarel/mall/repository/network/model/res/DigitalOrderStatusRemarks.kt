/*
 * Carries an optional status message and optional provider response parsed from JSON by Moshi, and
 * flattens them into a Parcel; createFromParcel must read the fields in the same order
 * writeToParcel writes them.
 */
package com.belsarel.mall.repository.network.model.res

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DigitalOrderStatusRemarks(
    @Json(name = "message") val message: String? = null,
    @Json(name = "providerResponse") val providerResponse: OrderRemarksProviderResponse? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // A 0/1 flag marks whether the provider response follows
        if (providerResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested response writes its fields directly into this same parcel, so reading it
            // back depends on the nested creator consuming exactly those fields.
            providerResponse.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigitalOrderStatusRemarks> {
        override fun createFromParcel(parcel: Parcel): DigitalOrderStatusRemarks {
            val message = parcel.readString()
            // A flag of 0 yields null, and any other value reads the nested response.
            val providerResponse = if (parcel.readInt() == 0) {
                null
            } else {
                OrderRemarksProviderResponse.CREATOR.createFromParcel(parcel)
            }
            return DigitalOrderStatusRemarks(message, providerResponse)
        }

        override fun newArray(size: Int): Array<DigitalOrderStatusRemarks?> {
            return arrayOfNulls(size)
        }
    }
}
