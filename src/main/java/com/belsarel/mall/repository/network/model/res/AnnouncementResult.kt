package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/** One announcement of the mall's announcements endpoint; its link carries the button's text and target. */
data class AnnouncementResult(
    @Json(name = "type") val type: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "linkUrl") val linkUrl: AnnouncementLink? = null,
    @Json(name = "screenLocation") val screenLocation: String? = null
)

data class AnnouncementLink(
    @Json(name = "buttonText") val buttonText: String? = null,
    @Json(name = "url") val url: String? = null
)
