/*
 * Holds a tag's text and x/y position and moves them through a Parcel. Instances are built only
 * from a Parcel through CREATOR. writeToParcel writes text, x and y in the same order that the
 * init block reads them back.
 */
package com.belsarel.lib.util.instatag

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a tag. It stores the text to be shown and the coordinates to
 * place it.
 */
class Tag private constructor(parcel: Parcel) : Parcelable {
    private val text: String?
    private val x: Float
    private val y: Float

    init {
        text = parcel.readString()
        // The cast throws if the value at this position is null or is not a Float.
        x = parcel.readValue(Float::class.java.classLoader) as Float
        y = parcel.readValue(Float::class.java.classLoader) as Float
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // writeValue stores a type marker with each float, which is what readValue expects when it
        // reads it back.
        dest.writeValue(x)
        dest.writeValue(y)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {

            override fun createFromParcel(source: Parcel): Tag {
                return Tag(source)
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
