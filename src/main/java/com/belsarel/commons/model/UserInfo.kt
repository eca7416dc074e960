/*
 * Holds one user's identity, contact, public-profile and follow-count data in a single mutable
 * record, and derives a profile picture URL from two of its fields.
 */
package com.belsarel.commons.model

import o.ImageUrlHelper

/**
 * Every property has a default, so UserInfo() builds an empty record; text fields start empty
 * while counts and flags start null. The picture URL is recomputed on each read by
 * ImageUrlHelper.preferred from profilePicture and fbId, so it follows later changes to either,
 * and it is left out of equals and copy.
 */
data class UserInfo(
    var id: String = "",

    var fbId: String = "",
    var profilePicture: String = "",
    var fullName: String = "",
    var profession: String = "",
    var gender: String = "",
    var username: String = "",
    var phoneNumber: String = "",
    var emailAddress: String = "",
    var birthDate: String = "",
    var birthdayPreference: String = "",

    var isMerchant: Boolean = false,
    var isVerified: Boolean = false,
    var publicBio: String = "",
    var publicContactNumber: String = "",
    var publicWebsite: String = "",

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
    var latitude: String? = null,
    var hasCampaign: Boolean? = null

) {
    /** Returns the preferred profile picture URL for this user. */
    val preferredProfilePictureUrl: String
        get() = ImageUrlHelper.preferred(profilePicture, fbId)
}
