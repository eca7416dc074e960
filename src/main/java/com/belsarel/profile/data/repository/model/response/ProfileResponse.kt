/*
 * Maps a nullable profile response onto a new UserInfo. A null receiver yields a default UserInfo.
 * Otherwise, absent text fields become empty strings and absent merchant and verified flags become
 * false, while the fields from group onward are copied without any fallback value.
 */
package com.belsarel.profile.data.repository.model.response

import com.belsarel.commons.model.UserInfo

fun ProfileResponse?.toUserInfo(): UserInfo {
    val profileResponse = this
    return if (profileResponse != null) {
        UserInfo().apply {
            this.id = profileResponse.id.toString()
            this.fbId = profileResponse.fbId ?: ""
            this.profilePicture = profileResponse.profilePictureUrl ?: ""
            // Falls back to displayName when fullName is null or empty. For example, fullName ""
            // with displayName "Ann" gives "Ann", and both null gives an empty string.
            this.fullName = if (profileResponse.fullName.isNullOrEmpty()) {
                profileResponse.displayName ?: ""
            } else profileResponse.fullName ?: ""
            // Only an isMerchant of exactly true puts description in the profession slot; false or
            // null keeps profession, or an empty string when that is null.
            this.profession = if (profileResponse.isMerchant == true) {
                profileResponse.description ?: ""
            } else profileResponse.profession ?: ""
            this.gender = profileResponse.gender ?: ""
            this.username = profileResponse.userName ?: ""
            this.phoneNumber = profileResponse.phoneNumber ?: ""
            this.emailAddress = profileResponse.emailAddress ?: ""
            this.birthDate = profileResponse.birthDate ?: ""
            this.birthdayPreference = profileResponse.birthdayPreference ?: ""
            this.isMerchant = profileResponse.isMerchant ?: false
            this.isVerified = profileResponse.isVerified ?: false
            this.publicBio = profileResponse.publicBio ?: ""
            this.publicContactNumber = profileResponse.publicContactNumber ?: ""
            this.publicWebsite = profileResponse.publicWebsite ?: ""
            this.group = profileResponse.group
            this.following = profileResponse.following
            this.follower = profileResponse.follower
            this.totalCumulativeLikes = profileResponse.totalCumulativeLikes
            this.isFollowing = profileResponse.isFollowing
            this.isFollower = profileResponse.isFollower
            this.walletCountryCode = profileResponse.walletCountryCode
            this.coverPhotoUrl = profileResponse.coverPhotoUrl
            this.streetAddress = profileResponse.streetAddress
            this.longitude = profileResponse.longitude
            this.latitude = profileResponse.latitude
        }
    } else {
        // With a null receiver, every field keeps whatever the UserInfo constructor sets.
        UserInfo()
    }
}
