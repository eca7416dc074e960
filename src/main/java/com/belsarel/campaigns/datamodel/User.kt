/*
 * User record read from JSON by Moshi and passed between Android components as a Parcelable, with
 * helpers for a non-null id, a profile picture URL with fallbacks, and a VIP check.
 */
package com.belsarel.campaigns.datamodel

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    var id: Long? = null,
    var isVerified: Boolean? = null,
    var isMerchant: Boolean? = null,
    var isFollowing: Boolean? = null,
    var fullName: String? = null,
    @Json(name = "username") var userName: String? = null,
    var profilePictureUrl: String? = null,
    var fbId: String? = null,
    var follower: Long? = null,
    @Transient var hasAlreadySelected: Boolean = false
) : Parcelable {
    /**
     * A null id reads as 0.
     */
    val userId: Long
        get() = id ?: 0

    // Falls back to the Facebook profile picture when no usable picture URL is set
    fun userProfilePictureUrl(): String {
        val profilePicURL = profilePictureUrl ?: ""
        // An empty URL, or exactly "/resized/", counts as no picture and falls through to the
        // Facebook id.
        return if (profilePicURL.isNotEmpty() && profilePictureUrl != "/resized/") {
            profilePictureUrl ?: ""
        } else {
            val facebookIdString = fbId ?: ""

            // An fbId of "0" counts as absent too, so with no usable source the result is "/".
            if (facebookIdString.isNotEmpty() && fbId != "0") {
                "https://graph.facebook.com/${fbId}/picture?type=large"
            } else {
                "/"
            }
        }
    }
}

/**
 * A null receiver is never VIP, but a user with a null id matches whenever 0 is in vipUsers.
 */
fun User?.userIsVIP(vipUsers: List<Long>): Boolean {
    if (this == null) return false

    val isVIP = this.userId in vipUsers

    return isVIP
}
