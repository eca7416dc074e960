package com.belsarel.mall.repository.network.model.res

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * A digital order's status-history entry: the bills status entry's fields, with the digital order remarks.
 */
data class DigitalOrderStatus(

	@Json(name = "id")
	val id: String? = "",

	@Json(name = "status")
	val status: String? = "",

	@Json(name = "statusChangedOn")
	val statusChangedOn: String? = "",

	@Json(name = "orderStatusRemark")
	val orderStatusRemark: String? = "",

	@Json(name = "remarks")
	val remarks: DigitalOrderStatusRemarks? = null,

	@Json(name = "createdAt")
	val createdAt: String? = ""
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		// A non-zero marker precedes the remarks when they are present
		if (parcel.readInt() != 0) DigitalOrderStatusRemarks.CREATOR.createFromParcel(parcel) else null,
		parcel.readString()
	)

	/**
	 * Fields must be written in the same order the Parcel constructor reads them: four strings,
	 * the remarks marker, then createdAt. Reordering either side shifts every later read.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(status)
		parcel.writeString(statusChangedOn)
		parcel.writeString(orderStatusRemark)
		// Writing 0 or 1 before the remarks lets the reader tell null from present; without it,
		// null remarks would leave nothing to skip and createdAt would be misread.
		if (remarks == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			remarks.writeToParcel(parcel, flags)
		}
		parcel.writeString(createdAt)
	}

	override fun describeContents(): Int {
		return 0
	}
	companion object CREATOR : Parcelable.Creator<DigitalOrderStatus> {
		override fun createFromParcel(parcel: Parcel): DigitalOrderStatus {
			return DigitalOrderStatus(parcel)
		}

		override fun newArray(size: Int): Array<DigitalOrderStatus?> {
			return arrayOfNulls(size)
		}
	}
}
