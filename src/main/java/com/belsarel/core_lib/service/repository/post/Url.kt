/*
 * Holds a post's link preview mapped by Moshi; parseFeed copies each field into the Post, turning
 * null into empty.
 */
package com.belsarel.core_lib.service.repository.post

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Url(
    @Json(name = "link")
    var link: String? = "",
    @Json(name = "title")
    var title: String? = "",
    @Json(name = "description")
    var description: String? = "",
    @Json(name = "imageUrl")
    var imageUrl: String? = ""
) : Parcelable
