/*
 * Holds optional, mutable device details for a moment request; isEmulator defaults to false.
 */
package com.belsarel.android.social.upload.repository.network.request

data class AddMomentDevice(
    var deviceId: String? = null,
    var deviceModel: String? = null,
    var deviceName: String? = null,
    var deviceOs: String? = null,
    var isEmulator: Boolean? = false,
    var osVersion: String? = null
)
