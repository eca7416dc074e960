package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A buyer's review of a product: star rating, remarks, chosen tags and attached photos.
 */
@Parcelize
data class ProductReview(
    @Json(name = "id") val id: String? = null,
    @Json(name = "username") val username: String? = null,
    @Json(name = "rating") val rating: Double? = null,
    @Json(name = "remarks") val remarks: String? = null,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "attachmentUrls") val attachmentUrls: List<String>? = null,
    @Json(name = "isInappropriate") val isInappropriate: Boolean? = null,
    @Json(name = "createdAt") val createdAt: String? = null
) : Parcelable
