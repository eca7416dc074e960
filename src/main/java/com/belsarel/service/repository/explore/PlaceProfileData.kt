/*
 * Holds a place profile read from JSON through Moshi's field-name mapping: the place's identity,
 * address, coordinates, post count, follow state and a list of feed posts.
 */
package com.belsarel.service.repository.explore

import com.squareup.moshi.Json
import com.belsarel.core_lib.service.repository.post.PostFeed

/**
 * Latitude and longitude are strings, so any numeric use needs parsing first; every property is a
 * nullable var, so readers must handle null.
 */
data class PlaceProfileData(
    @Json(name = "id")
    var id: Long? = 0L,
    @Json(name = "type")
    var type: String? = "",
    @Json(name = "name")
    var name: String? = "",
    @Json(name = "address")
    var address: String? = "",
    @Json(name = "googlePlaceId")
    var googlePlaceId: String? = "",
    @Json(name = "latitude")
    var latitude: String? = "",
    @Json(name = "postCount")
    var postCount: Long? = 0L,
    @Json(name = "isFollowing")
    var isFollowing: Boolean? = false,
    @Json(name = "longitude")
    var longitude: String? = "",

    @Json(name = "url")
    var url: String? = "",

    @Json(name = "posts")
    var posts: List<PostFeed>? = ArrayList()
)
