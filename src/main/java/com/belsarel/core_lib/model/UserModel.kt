package com.belsarel.core_lib.model

/**
 * A user as the API returns it (the extension functions on it are in User.kt).
 */
data class User(
    var id: Long = 0L,
    var username: String? = null,
    var fullName: String? = null,
    var profilePictureUrl: String? = null,
    var coverPhotoUrl: String? = null,
    var fbId: String? = null,
    var gender: String? = null,
    var phoneNumber: String? = null,
    var emailAddress: String? = null,
    var birthDate: String? = null,
    var birthdayPreference: String? = null,
    var profession: String? = null,
    var isFollowing: Boolean = false,
    var isFollower: Boolean = false,
    var isMerchant: Boolean = false,
    var isVerified: Boolean = false,
    var follower: Long? = null,
    var following: Long? = null
    // campaignSummary (a campaigns CampaignPost) joins when the campaigns models are in the build.
)
