/*
 * Moshi reads a JSON object's "location" key into this holder; a missing key leaves it null.
 */
package com.belsarel.service.repository.place

import com.squareup.moshi.Json

data class Geometry(
    @Json(name = "location") var location: Location? = null,
)
