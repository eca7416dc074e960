/*
 * Converts a LiveProfile into UserInfo, replacing missing strings with "/" and missing flags with
 * false.
 */
@file:JvmName("LiveProfileResKt")

package com.belsarel.live.datamodel

import com.belsarel.commons.model.UserInfo

fun LiveProfile.asUserInfo(): UserInfo {

    val userInfo = UserInfo()
    // A null id becomes the text "null" here, because toString on a nullable Long does not throw.
    userInfo.id = this.id.toString()
    userInfo.profilePicture = this.profilePictureUrl ?: "/"
    userInfo.fullName = this.fullName ?: "/"
    userInfo.gender = this.gender ?: "/"
    userInfo.username = this.userName ?: "/"
    userInfo.phoneNumber = this.phoneNumber ?: "/"
    userInfo.emailAddress = this.emailAddress ?: "/"
    userInfo.isMerchant = this.isMerchant ?: false
    userInfo.isVerified = this.isVerified ?: false
    userInfo.isFollowing = this.isFollowing


    return userInfo
}
