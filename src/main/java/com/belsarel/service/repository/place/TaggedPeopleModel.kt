/*
 * Holds one person tagged on a place, with names, a link and an integer tag position, and flattens
 * it into a Parcel and rebuilds it through CREATOR.
 */
package com.belsarel.service.repository.place

import android.os.Parcel
import android.os.Parcelable

data class TaggedPeopleModel(var userName: String? = null, var fullName: String? = null, var url: String? = null,
                             var tagInX: Int = 0, var tagInY: Int = 0) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
            with(dest) {
                // Fields go out in constructor order, and createFromParcel reads them back
                // positionally, so any change here needs the same change there.
                writeString(userName)
                writeString(fullName)
                writeString(url)
                writeInt(tagInX)
                writeInt(tagInY)
            }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TaggedPeopleModel> = object : Parcelable.Creator<TaggedPeopleModel> {
            override fun createFromParcel(source: Parcel): TaggedPeopleModel = source.run {
                // Three nullable strings, then tagInX and tagInY.
                TaggedPeopleModel(readString(), readString(), readString(), readInt(), readInt())
            }

            override fun newArray(size: Int): Array<out TaggedPeopleModel?> = arrayOfNulls(size)
        }
    }

}
