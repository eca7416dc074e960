/*
 * Maps a User that may be null to a UserInfo, putting "/" in absent text fields and false in
 * absent flags.
 */
package com.belsarel.core_lib.model

import com.belsarel.commons.model.UserInfo

fun User?.toUserInfo(): UserInfo {
    val userInfo = UserInfo()
    // A null receiver or null id yields the text "null" here, not "/".
    userInfo.id = this?.id.toString()
    userInfo.profilePicture = this?.profilePictureUrl?: "/"
    userInfo.fullName = this?.fullName?: "/"
    userInfo.gender = this?.gender?: "/"
    userInfo.username = this?.username?: "/"
    userInfo.phoneNumber = this?.phoneNumber?: "/"
    userInfo.emailAddress = this?.emailAddress?: "/"
    userInfo.isMerchant = this?.isMerchant ?: false
    userInfo.isVerified = this?.isVerified ?: false
    return  userInfo
}
