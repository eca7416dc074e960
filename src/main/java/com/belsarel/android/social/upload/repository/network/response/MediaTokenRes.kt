/*
 * Response holder whose meta and data start as empty objects rather than null.
 */
package com.belsarel.android.social.upload.repository.network.response

data class MediaTokenRes(
    var meta: MediaTokenMeta? = MediaTokenMeta(),
    var data: MediaTokenData? = MediaTokenData()
)
