package com.belsarel.core_lib.model

/**
 * The device a request comes from.
 */
data class DeviceModel(
    var deviceId: String? = null,
    var deviceImei: String? = null
)
