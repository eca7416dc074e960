/*
 * Holds a moment's id, owning User and media items, flattened into a Parcel. The User is written
 * inline with no null flag, and the media items follow as a count and then each item's own layout.
 * The Parcel constructor reads these back in the same order.
 */
package com.belsarel.core_lib.model

import android.os.Parcel
import android.os.Parcelable

data class MomentDataModel(
    var id: Long = 0,
    var user: User = User(),
    var mediaContents: List<MomentDataMediaModel> = listOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        User.CREATOR.createFromParcel(parcel),
        ArrayList<MomentDataMediaModel>().apply {
            // The count written first sets how many media records follow; a count of zero yields
            // an empty list.
            parcel.readInt().also {
                for (i in 0 until it) {
                    add(MomentDataMediaModel.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        user.writeToParcel(parcel, flags)
        parcel.writeInt(mediaContents.size)
        mediaContents.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MomentDataModel> {
        override fun createFromParcel(parcel: Parcel): MomentDataModel {
            return MomentDataModel(parcel)
        }

        override fun newArray(size: Int): Array<MomentDataModel?> {
            return arrayOfNulls(size)
        }
    }


}
