/*
 * Copies the six device fields of a UserDevice one-to-one into a new LiveAddPostDevice; JvmName
 * makes Java see this function on LiveAddPostRequestKt.
 */
@file:JvmName("LiveAddPostRequestKt")

package com.belsarel.live.datamodel

import com.belsarel.commons.model.UserDevice

fun UserDevice.asLiveAddPostDevice(): LiveAddPostDevice {
    return LiveAddPostDevice(
        deviceId = deviceId,
        deviceModel = deviceModel,
        deviceName = deviceName,
        deviceOs = deviceOs,
        isEmulator = isEmulator,
        osVersion = osVersion
    )
}
