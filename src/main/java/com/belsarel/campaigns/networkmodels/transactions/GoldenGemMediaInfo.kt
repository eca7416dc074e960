package com.belsarel.campaigns.networkmodels.transactions

import android.os.Parcel
import android.os.Parcelable

/** A media item of a golden gem's post (as the transaction details send it). */
data class GoldenGemMediaInfo(
    var id: Long? = null,
    var type: String? = null,
    var tags: List<String>? = null,
    var width: Int? = null,
    var height: Int? = null,
    var path: String? = null,
    var url: String? = null,
    var thumbnail: String? = null,
    var videoClipUrl: String? = null,
    var isStreaming: Boolean? = null,
    var streamingUrl: String? = null,
    var videoThumbnailUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(id, type, tags, width, height, path, url, thumbnail, videoClipUrl, isStreaming, streamingUrl, videoThumbnailUrl)
            .forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    @Suppress("UNCHECKED_CAST")
    companion object CREATOR : Parcelable.Creator<GoldenGemMediaInfo> {
        override fun createFromParcel(parcel: Parcel): GoldenGemMediaInfo {
            fun <T> next() = parcel.readValue(GoldenGemMediaInfo::class.java.classLoader) as T
            return GoldenGemMediaInfo(next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next())
        }

        override fun newArray(size: Int): Array<GoldenGemMediaInfo?> = arrayOfNulls(size)
    }
}
