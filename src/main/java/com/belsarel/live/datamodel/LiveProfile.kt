/*
 * Describes one user profile read from JSON; every field is nullable and most have defaults, so
 * absent keys fall back to them.
 */
package com.belsarel.live.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Only id names its JSON key explicitly; isFollowing alone is a var, so follow state can change on
 * a received profile in place.
 */
data class LiveProfile(
    @SerializedName("id")
    val id: Long? = 0L,
    val userName: String? = null,
    val fullName: String? = null,
    val proffesion: String? = null,
    val gender: String? = null,
    val displayName: String? = null,
    val emailAddress: String? = null,
    val phoneNumber: String? = null,
    val following: Long? = 0L,
    val follower: Long? = 0L,
    val profilePictureUrl: String? = null,
    var isFollowing: Boolean? = false,
    val isMerchant: Boolean? = false,
    val latitude: Float? = null,
    val longitude: Float? = null,
    val description: String? = "",
    val country: String? = null,
    val state: String? = null,
    val city: String? = null,
    val streetAddress: String? = null,
    val zipCode: String? = null,
    val isVerified: Boolean? = false,
    val fbid: String? = null,
    val googlePlaceId: String? = null,
    val appleId: String? = null,
    val commentStatus: Int? = 0,
    val groupName: String? = "",
    val gemCount: Int? = null,
    val website: String? = ""
)
