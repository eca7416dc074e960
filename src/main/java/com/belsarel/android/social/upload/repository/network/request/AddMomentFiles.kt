/*
 * Describes one moment file; width and height default to zero.
 */
package com.belsarel.android.social.upload.repository.network.request

data class AddMomentFiles(
    var width: Int? = 0,
    var height: Int? = 0,
    var type: String? = null,
    var key: String? = null
)
