/*
 * Mutable holder for a moment id, two optional owner ids and a device.
 */
package com.belsarel.service.repository.moments

import com.belsarel.core_lib.model.DeviceModel

/**
 * Every field has a default, so this class can be built with no arguments.
 */
data class SaveMomentViewData(
    var momentId: Long = 0,
    var momentOwnerId: Int? = null,
    var ownerid: Int? = null,
    var device: DeviceModel? = DeviceModel()
)
