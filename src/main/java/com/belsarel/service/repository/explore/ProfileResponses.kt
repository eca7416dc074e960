package com.belsarel.service.repository.explore

/** A hashtag page has the same fields as a place page (name, type, url, follow state, count, posts). */
typealias HashTahProfileData = PlaceProfileData

data class HashTagProfileResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var data: HashTahProfileData? = null
)

data class PlaceProfileResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var data: PlaceProfileData? = null
)

/** The post count of a hashtag or place. */
data class ProfileCountResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var data: HashTagCountData? = null
)
