/*
 * Mutable record pairing a moment id and rate with an optional device.
 */
package com.belsarel.service.repository.moments

import com.belsarel.core_lib.model.DeviceModel

data class RateMomentData(
    var momentId : Long = 0,
    var rate: Int = 0,
    var device: DeviceModel? = DeviceModel()
)
