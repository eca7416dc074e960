/*
 * Holds one viewer record with nullable fields and works out which picture URL to show for it.
 */
package com.belsarel.live.datamodel

data class LiveViewer(

    val id: Long? = -1,

    val userName: String? = "",

    val fullName: String? = "",

    val profilePictureUrl: String? = "",

    val isFollowing: Boolean? = false,

    val isMerchant: Boolean? = false,

    val isVerified: Boolean? = false,

    val fbId: String?

) {

    // Falls back to the Facebook picture when no usable picture URL is set.
    val profilePicture: String?
        get() {
            // A URL exactly equal to "/resized/" counts as missing, the same as null or empty.
            return if (profilePictureUrl.isNullOrEmpty() || "/resized/" == profilePictureUrl)
                // With neither a picture URL nor fbId, the result is "/".
                if (fbId.isNullOrEmpty()) "/"
                else "https://graph.facebook.com/${fbId}/picture?type=large"
            else profilePictureUrl
        }

}
