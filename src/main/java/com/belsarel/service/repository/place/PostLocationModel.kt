package com.belsarel.service.repository.place

import com.squareup.moshi.Json

/**
 * A place a post can be tagged with: a maps search result (place id, name, address line and
 * geometry) or a prediction with its distance, plus the coordinates and the custom name the
 * user gives a merchant location.
 */
data class PostLocationModel(
    @Json(name = "place_id") var place_id: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "vicinity") var forDisplayLocation: String? = null,
    @Json(name = "geometry") var geometry: Geometry? = null,
    var location: String? = null,
    var latitude: Double? = geometry?.location?.lat,
    var longitude: Double? = geometry?.location?.lng,
    var customName: String? = null
)

/** A point of a maps result. */
data class Location(
    @Json(name = "lat") var lat: Double? = null,
    @Json(name = "lng") var lng: Double? = null
)
