/*
 * Holds one post preview's display data and turns it into an Android Parcel and back, so it can
 * pass between components. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. The Creator, exposed as CREATOR, calls that
 * constructor. Nullable Ints carry a presence flag, Booleans travel as Ints, and the media type
 * travels as its enum name.
 */
package com.belsarel.campaigns.datamodel

import android.os.Parcel
import android.os.Parcelable

data class PostPreview(
    val id: Long,
    val title: String,
    val description: String,
    val badge: String,
    val profileName: String?,
    val profileImageUrl: String,
    val profileLevel: Int,
    val postImageUrl: String,
    val postType: CampaignMediaType,
    val videoClipUrl: String?,
    val videoThumbnailUrl: String?,
    val mediaThumbnailPath: String?,
    val mediaWidth: Int?,
    val mediaHeight: Int?,
    val tag: String,
    val isVerifiedUser: Boolean,
    val isMerchant: Boolean,
    val isGoldRate: Boolean
) : Parcelable {
    /**
     * The reads must follow writeToParcel's order exactly, because one mismatch shifts every later
     * field. Each !! throws if a non-null String field reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        CampaignMediaType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(badge)
        parcel.writeString(profileName)
        parcel.writeString(profileImageUrl)
        parcel.writeInt(profileLevel)
        parcel.writeString(postImageUrl)
        // On read, valueOf throws if this name matches no CampaignMediaType constant.
        parcel.writeString(postType.name)
        parcel.writeString(videoClipUrl)
        parcel.writeString(videoThumbnailUrl)
        parcel.writeString(mediaThumbnailPath)
        // A 0 flag means null. Otherwise the flag is 1 and the value follows, so a width of 720
        // writes 1 and then 720.
        if (mediaWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaWidth)
        }
        if (mediaHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaHeight)
        }
        parcel.writeString(tag)
        // The constructor reads any nonzero Int as true.
        parcel.writeInt(if (isVerifiedUser) 1 else 0)
        parcel.writeInt(if (isMerchant) 1 else 0)
        parcel.writeInt(if (isGoldRate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PostPreview> {
        override fun createFromParcel(parcel: Parcel): PostPreview {
            return PostPreview(parcel)
        }

        override fun newArray(size: Int): Array<PostPreview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostPreview> = Creator()
    }
}
