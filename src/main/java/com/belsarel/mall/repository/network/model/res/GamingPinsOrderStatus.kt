/*
 * Holds an order's status, its change time and a remark, read from JSON through Moshi's @Json
 * names and passed between Android components as a Parcelable with a hand-written creator.
 */
package com.belsarel.mall.repository.network.model.res

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class GamingPinsOrderStatus(
    @Json(name = "status") val status: String? = "",
    @Json(name = "statusChangedOn") val statusChangedOn: String? = "",
    @Json(name = "orderStatusRemark") val orderStatusRemark: String? = "",
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GamingPinsOrderStatus> {
        /**
         * Reads the strings in the order writeToParcel writes them; reordering either side swaps
         * fields. A null read stays null rather than taking the "" default.
         */
        override fun createFromParcel(parcel: Parcel): GamingPinsOrderStatus
                = GamingPinsOrderStatus(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
        override fun newArray(size: Int): Array<GamingPinsOrderStatus?>
                = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(statusChangedOn)
        parcel.writeString(orderStatusRemark)
    }
}
