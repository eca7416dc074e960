/*
 * Holds one location record as a plain data class; every field is nullable and defaults to null,
 * so callers can build partial objects with named arguments.
 */
package com.belsarel.campaigns.networkmodels

/**
 * Dates stay raw strings and coordinates Doubles; nothing here parses or validates them.
 */
data class Location(
    val address: String? = null,
    val campaignId: String? = null,
    val city: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val createDate: String? = null,
    val deleteDate: String? = null,
    val googlePlaceId: String? = null,
    val id: Long? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val name: String? = null,
    val state: String? = null,
    val streetAddress: String? = null,
    val updateDate: String? = null,
    val zipCode: String? = null,
    val minDistance: Long? = null,
    val maxDistance: Long? = null
)
