package com.belsarel.commons.model

/**
 * The device a user signs in from, as the account endpoints take it.
 */
data class UserDevice(
    var deviceId: String? = null,
    var deviceImei: String? = null,
    var deviceModel: String? = null,
    var deviceName: String? = null,
    var deviceOs: String? = "android",
    var osVersion: String? = null,
    var isEmulator: Boolean? = false,
    var notificationToken: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null
)
