/*
 * Converts UserResponse models into UserInfo, one at a time or as a filtered list, turning null
 * strings into empty ones and null merchant or verified flags into false.
 */
@file:JvmName("UserResponseKt")

package com.belsarel.profile.data.repository.model.response

import com.belsarel.commons.model.UserInfo

fun UserResponse.toUserInfo(): UserInfo = UserInfo().apply {
    id = this@toUserInfo.id.toString()
    username = this@toUserInfo.userName.orEmpty()
    // When fullName is null or empty, displayName is used instead; for example, fullName "" with
    // displayName "Ann" gives "Ann".
    fullName = this@toUserInfo.fullName.let { if (it.isNullOrEmpty()) this@toUserInfo.displayName.orEmpty() else it }
    profilePicture = this@toUserInfo.profilePictureUrl.orEmpty()
    isFollowing = this@toUserInfo.isFollowing
    isFollower = this@toUserInfo.isFollower
    isMerchant = this@toUserInfo.isMerchant ?: false
    group = this@toUserInfo.group
    fbId = this@toUserInfo.fbId.orEmpty()
    isVerified = this@toUserInfo.isVerified ?: false
    phoneNumber = this@toUserInfo.phoneNumber.orEmpty()
}

/**
 * A null receiver list gives an empty list.
 */
fun List<UserResponse>?.toUserInfoList(isExist: Boolean? = null): List<UserInfo> =
    this?.filterNot {
        // A null isExist keeps every item; otherwise only items whose exist equals isExist are
        // kept.
        isExist != null && it.exist != isExist
    }?.map { it.toUserInfo() } ?: emptyList()
