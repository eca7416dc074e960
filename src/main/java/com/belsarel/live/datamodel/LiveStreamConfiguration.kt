/*
 * Holds the settings chosen for a live stream and moves them between Android components through a
 * Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * since a Parcel carries no field names. Nullable nested objects are preceded by a 0/1 presence
 * flag, and the people tag list is preceded by its size.
 */
package com.belsarel.live.datamodel

import android.os.Parcel
import android.os.Parcelable
import o.LiveStreamManager
import common.MultiStreamRoomType
import common.PermissionStatus

data class LiveStreamConfiguration(
    var title: String = "",
    var description: String = "",
    var filePath: String? = null,
    var slug: String? = null,
    // Defaults to the first stream type the current user is allowed to start
    var type: LiveStreamType = when {
        /**
         * If pageInfo is null, both comparisons are false, so GAME is picked; when both
         * permissions are ALLOW, SINGLE wins because it is checked first.
         */
        LiveStreamManager.pageInfo?.getEntryUserToken() == PermissionStatus.ALLOW.name -> LiveStreamType.SINGLE
        LiveStreamManager.pageInfo?.getMultiStreamPermission() == PermissionStatus.ALLOW.name -> LiveStreamType.MULTI
        else -> LiveStreamType.GAME
    },
    var multiStreamType: MultiStreamRoomType? = MultiStreamRoomType.ROOM_TYPE_TWO,
    var forceMultistreamDuo: Boolean = false,
    var gameStreamType: GameStreamType = GameStreamType.THIRD_PARTY,
    var gameStreamServerUrl: String = "",
    var gameStreamKey: String = "",
    var postTags: List<String> = emptyList(),
    var peopleTags: List<LiveUserTagModel> = emptyList(),
    var locationData: LocationData? = null
) : Parcelable {
    // Reads fields in the order writeToParcel writes them; each !! read throws
    // NullPointerException if a null string appears where a non-null field was expected.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        LiveStreamType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) {
            null
        } else {
            MultiStreamRoomType.valueOf(parcel.readString()!!)
        },
        parcel.readInt() != 0,
        GameStreamType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        arrayListOf<LiveUserTagModel>().apply {
            // The tag count written first tells how many LiveUserTagModel records to read next.
            repeat(parcel.readInt()) {
                add(LiveUserTagModel.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            LocationData.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(filePath)
        parcel.writeString(slug)
        // Enum types are written by constant name and rebuilt with valueOf, which throws for a
        // name the enum lacks.
        parcel.writeString(type.name)
        if (multiStreamType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(multiStreamType!!.name)
        }
        parcel.writeInt(if (forceMultistreamDuo) 1 else 0)
        parcel.writeString(gameStreamType.name)
        parcel.writeString(gameStreamServerUrl)
        parcel.writeString(gameStreamKey)
        parcel.writeStringList(postTags)
        parcel.writeInt(peopleTags.size)
        peopleTags.forEach { it.writeToParcel(parcel, flags) }
        if (locationData == null) {
            parcel.writeInt(0)
        } else {
            // The 1 flag tells the reader that LocationData bytes follow.
            parcel.writeInt(1)
            locationData!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveStreamConfiguration> {
        override fun createFromParcel(parcel: Parcel): LiveStreamConfiguration {
            return LiveStreamConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<LiveStreamConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
