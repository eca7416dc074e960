/*
 * Maps three optional strings from JSON via Moshi and carries them between Android components as a
 * Parcelable; writeToParcel and the nested Creator must use the same field order.
 */
package com.belsarel.mall.repository.network.model.res

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class OrderRemarksProviderResponse(
    @Json(name = "providerPin") val providerPin: String? = null,
    @Json(name = "providerSerial") val providerSerial: String? = null,
    @Json(name = "rawPinResponse") val rawPinResponse: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field is written as null and readString returns null for it, so absent JSON
        // values survive the round trip.
        parcel.writeString(providerPin)
        parcel.writeString(providerSerial)
        parcel.writeString(rawPinResponse)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<OrderRemarksProviderResponse> {
        // Reads the fields in the order writeToParcel wrote them
        override fun createFromParcel(parcel: Parcel): OrderRemarksProviderResponse =
            OrderRemarksProviderResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<OrderRemarksProviderResponse?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android looks up by that name to rebuild
         * instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderRemarksProviderResponse> = OrderRemarksProviderResponse.Creator()
    }
}
