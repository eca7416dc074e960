/*
 * Holds one user's profile as a flat record with every property nullable, so any field can be
 * absent. Location, contact and description fields typed Any? carry no fixed type, so callers must
 * check what they hold before use.
 */
package com.belsarel.campaigns.networkmodels

/**
 * As a data class, equality, hashCode and copy cover every property, including both userId and id.
 */
data class User(
    val appleId: Long?,
    val birthDate: String?,
    val birthdayPreference: String?,
    val city: Any?,
    val commentStatus: Int?,
    val country: Any?,
    val description: Any?,
    val displayName: Any?,
    val emailAddress: Any?,
    val fbId: Long?,
    val follower: Long?,
    val following: Long?,
    val fullName: String?,
    val gender: String?,
    val googlePlaceId: String?,
    val userId: Long?,
    val id: Long?,
    val isFollower: Boolean?,
    val isFollowing: Boolean?,
    val isMerchant: Boolean?,
    val isVerified: Boolean?,
    val latitude: Any?,
    val longitude: Any?,
    val phoneNumber: String?,
    val postCategories: Any?,
    val profession: String?,
    val profilePictureUrl: String?,
    val state: Any?,
    val streetAddress: Any?,
    val userName: String?,
    val zipCode: Any?
)
