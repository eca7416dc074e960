/*
 * Has the same optional device fields as AddMomentDevice, with isEmulator defaulting to false.
 */
package com.belsarel.android.social.upload.repository.network.request

data class AddPostDevice(
    var deviceId: String? = null,
    var deviceModel: String? = null,
    var deviceName: String? = null,
    var deviceOs: String? = null,
    var isEmulator: Boolean? = false,
    var osVersion: String? = null
)
