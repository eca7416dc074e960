/*
 * Adds localStorage and remoteStorage to AddMomentFiles' fields; width and height default to zero.
 */
package com.belsarel.android.social.upload.repository.network.request

data class AddPostFiles(
    var width: Int? = 0,
    var height: Int? = 0,
    var type: String? = null,
    var key: String? = null,
    var localStorage: String? = null,
    var remoteStorage: String? = null
)
