/*
 * Builds a User from a comment's author fields, using 0 when userId is null.
 */
package com.belsarel.core_lib.model

fun Comment.getUser(): User {
    return User(
        id = this.userId ?: 0,
        username = this.userName,
        profilePictureUrl = this.profilePictureUrl,
        isMerchant = this.isMerchant,
        isFollowing = this.isFollowing
    )
}
