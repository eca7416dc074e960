/*
 * Pairs a meta object with a data object; both default to empty instances rather than null, though
 * either can still be set to null.
 */
package com.belsarel.android.social.upload.repository.network.response

data class MediaIdentityPoolRes (
    var meta: MediaIdentityPoolMeta? = MediaIdentityPoolMeta(),
    var data: MediaIdentityPoolData? = MediaIdentityPoolData()
)
