/*
 * Holds a single nullable identity pool id, which stays null until it is set.
 */
package com.belsarel.android.social.upload.repository.network.response

data class MediaIdentityPoolData (
    var identityPoolId: String? = null
)
