package com.belsarel.core_lib.service.storage.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place page: the place's id, kind, name, address, image, follow state and post count, with
 * the coordinates the post gave (latitude/longitude) and those the map uses (geoLat/geoLong).
 */
@Parcelize
data class PlaceDataModel(
    var id: Long = 0L,
    var type: String? = "",
    var name: String = "",
    var address: String? = "",
    var url: String = "",
    var imageUrl: String? = null,
    var postCount: Long = 0L,
    var isFollowing: Boolean = false,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var geoLat: Double? = null,
    var geoLong: Double? = null
) : Parcelable
