package com.belsarel.core_lib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place a post is tagged with.
 */
@Parcelize
data class Location(
    var id: Long? = null,
    var name: String? = null,
    var address: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var googlePlaceId: String? = null
) : Parcelable
