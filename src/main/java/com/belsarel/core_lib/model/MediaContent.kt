package com.belsarel.core_lib.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * One picture or video of a post.
 */
@Parcelize
data class MediaContent(
    var id: Long = 0L,
    var type: String? = "image",
    var tags: String? = "[]",
    var width: Int = 0,
    var height: Int = 0,
    @Json(name = "url") var path: String = "/",
    var thumbnail: String? = null,
    var videoClipUrl: String? = null,
    var isStreaming: Boolean = false,
    var streamingUrl: String? = null,
    var videoThumbnailUrl: String? = null
) : Parcelable
