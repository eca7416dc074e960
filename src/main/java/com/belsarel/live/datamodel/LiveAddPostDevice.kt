/*
 * Device details sent with a post; every field defaults to null or false.
 */
package com.belsarel.live.datamodel

data class LiveAddPostDevice(
    var deviceId: String? = null,
    var deviceModel: String? = null,
    var deviceName: String? = null,
    var deviceOs: String? = null,
    var isEmulator: Boolean? = false,
    var osVersion: String? = null
)
