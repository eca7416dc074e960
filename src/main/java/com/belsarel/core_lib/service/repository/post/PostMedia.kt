/*
 * PostMedia holds one media item's fields, read from JSON through Moshi's @Json names, and
 * implements Parcelable so it can travel in a Parcel. writeToParcel writes every field in a fixed
 * order, and Creator.createFromParcel reads them back in that same order, so adding, removing or
 * reordering a field must change both together. Nullable numbers and the Boolean get an int marker
 * before their value.
 */
package com.belsarel.core_lib.service.repository.post

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PostMedia(
    @Json(name = "id")var id: Long? = 0L,
    @Json(name = "type")var type: String? = "",
    @Json(name = "tags")var tags: String? = "",
    @Json(name = "width")var width: Int? = 0,
    @Json(name = "height")var height: Int? = 0,
    @Json(name = "url")var url: String? = "/",
    @Json(name = "thumbnail")var thumbnail: String? = "",
    @Json(name = "videoClipUrl")var videoClipUrl: String? = "/",
    @Json(name = "isStreaming") var isStreaming: Boolean? = false,
    @Json(name = "streamingUrl") var streamingUrl: String? = "/",
    @Json(name = "videoThumbnailUrl") var videoThumbnailUrl: String? = "/"
) : Parcelable {
    class Creator : Parcelable.Creator<PostMedia> {
        override fun createFromParcel(parcel: Parcel): PostMedia {
            // Arguments are read positionally, matching writeToParcel; a 0 marker yields null
            // without reading a value, and isStreaming's stored int turns into true when non-zero.
            return PostMedia(
                parcel.run { if (readInt() == 0) null else readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PostMedia?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostMedia> = Creator()
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable boxed values are preceded by a 0 (null) or 1 (present) marker
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        // Strings need no marker because Parcel.writeString accepts null itself.
        parcel.writeString(type)
        parcel.writeString(tags)
        if (width == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(width!!)
        }
        if (height == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(height!!)
        }
        parcel.writeString(url)
        parcel.writeString(thumbnail)
        parcel.writeString(videoClipUrl)
        if (isStreaming == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // isStreaming = false writes 1 then 0, which reads back as false, not null.
            parcel.writeInt(if(isStreaming == true) 1 else 0)
        }
        parcel.writeString(streamingUrl)
        parcel.writeString(videoThumbnailUrl)
    }

}
