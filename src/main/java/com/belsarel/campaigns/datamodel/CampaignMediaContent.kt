/*
 * Holds one campaign media item; Moshi reads the JSON "url" key into path, and Parcelize lets the
 * item travel between Android components.
 */
package com.belsarel.campaigns.datamodel

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so content without a type counts as an image and one without a url
 * gets "/".
 */
@Parcelize
data class CampaignMediaContent(
    var id: Long = 0L,
    var type: String? = CampaignMediaType.IMAGE.typeName,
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
