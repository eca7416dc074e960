package com.belsarel.mall.repository.network.model.res

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DigitalUpdatePaymentMeta(
    @Json(name = "timestamp") val timestamp: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timestamp)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DigitalUpdatePaymentMeta> {
        override fun createFromParcel(parcel: Parcel): DigitalUpdatePaymentMeta = DigitalUpdatePaymentMeta(parcel.readString())

        override fun newArray(size: Int): Array<DigitalUpdatePaymentMeta?> = arrayOfNulls(size)
    }
}
