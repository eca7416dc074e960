package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * One entry of an ordered product's status history; orderStatus holds the raw status name that
 * getOrderStatus() maps to an OrderStatusType.
 */
data class OrderStatus(
    @Json(name = "id") val id: String? = null,
    @Json(name = "orderStatus") val orderStatus: String? = null,
    @Json(name = "remarks") val remarks: OrderRemarks? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null,
    @Json(name = "statusRemark") val statusRemark: String? = null
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orderStatus)
        parcel.writeParcelable(remarks, flags)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(statusRemark)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(parcel: Parcel): OrderStatus = OrderStatus(
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(OrderRemarks::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<OrderStatus?> = arrayOfNulls(size)
    }
}
