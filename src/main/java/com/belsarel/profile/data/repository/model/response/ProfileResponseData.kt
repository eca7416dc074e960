package com.belsarel.profile.data.repository.model.response

/**
 * The profile as the profile endpoints return it; toUserInfo maps it for the screens.
 */
data class ProfileResponse(
    var id: Long? = null,
    var fbId: String? = null,
    var profilePictureUrl: String? = null,
    var fullName: String? = null,
    var displayName: String? = null,
    var isMerchant: Boolean? = null,
    var description: String? = null,
    var profession: String? = null,
    var gender: String? = null,
    var userName: String? = null,
    var phoneNumber: String? = null,
    var emailAddress: String? = null,
    var birthDate: String? = null,
    var birthdayPreference: String? = null,
    var isVerified: Boolean? = null,
    var publicBio: String? = null,
    var publicContactNumber: String? = null,
    var publicWebsite: String? = null,
    var group: String? = null,
    var following: Long? = null,
    var follower: Long? = null,
    var totalCumulativeLikes: Long? = null,
    var isFollowing: Boolean? = null,
    var isFollower: Boolean? = null,
    var walletCountryCode: String? = null,
    var coverPhotoUrl: String? = null,
    var streetAddress: String? = null,
    var longitude: String? = null,
    var latitude: String? = null
)
