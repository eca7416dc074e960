package com.belsarel.commons.location.model

import app.MoshiProvider

/**
 * The last known position, kept as the strings the location providers give and the request
 * headers send.
 */
data class LocationData(
    var latitude: String? = null,
    var longitude: String? = null
) {
    fun toJson(): String = MoshiProvider.moshi.adapter(LocationData::class.java).toJson(this)
}
