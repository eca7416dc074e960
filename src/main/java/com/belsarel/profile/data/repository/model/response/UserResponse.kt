/*
 * Holds a user summary as received. Every field is nullable and defaults to null, except exist,
 * which defaults to false when absent.
 */
package com.belsarel.profile.data.repository.model.response

data class UserResponse(
    var id: Long? = null,
    var userName: String? = null,
    var fullName: String? = null,
    var displayName: String? = null,
    var profilePictureUrl: String? = null,
    var isFollowing: Boolean? = null,
    var isFollower: Boolean? = null,
    var isMerchant: Boolean? = null,
    var group: String? = null,
    var fbId: String? = null,
    var isVerified: Boolean? = null,
    var phoneNumber: String? = null,
    var exist: Boolean? = false
)
