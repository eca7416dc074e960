/*
 * Holds one place record read from JSON by Moshi, with its address parts and name details nested
 * as optional fields.
 */
package com.belsarel.campaigns.networkmodels

import com.squareup.moshi.Json

/**
 * Every property is nullable with a null default, so an absent key leaves null; lat, lon and
 * boundingbox stay strings, and the getClass_2 getter name keeps the class property from clashing
 * with the JVM getClass.
 */
data class OpenMapLocation(
    val address: Address? = null,
    val boundingbox: List<String>? = null,
    @Json(name = "class")
    @get:JvmName("getClass_2")
    val `class`: String? = null,
    @Json(name = "display_name")
    val displayName: String? = null,
    val icon: String? = null,
    val importance: Double? = null,
    val lat: String? = null,
    val licence: String? = null,
    val lon: String? = null,
    val namedetails: Namedetails? = null,
    @Json(name = "osm_id")
    val osmId: Long? = null,
    @Json(name = "osm_type")
    val osmType: String? = null,
    @Json(name = "place_id")
    val placeId: Long? = null,
    val type: String? = null
) {
    data class Address(
        val amenity: String? = null,
        val city: String? = null,
        val country: String? = null,
        @Json(name = "country_code")
        val countryCode: String? = null,
        val postcode: String? = null,
        val quarter: String? = null,
        val region: String? = null,
        val road: String? = null,
        @Json(name = "state_district")
        val stateDistrict: String? = null
    )

    data class Namedetails(
        @Json(name = "addr:housename")
        val addrHousename: String? = null,
        val name: String? = null
    )
}
