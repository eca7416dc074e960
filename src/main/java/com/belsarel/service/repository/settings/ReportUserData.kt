/*
 * Holds two optional user ids and a device, which defaults to a new DeviceModel.
 */
package com.belsarel.service.repository.settings

import com.belsarel.core_lib.model.DeviceModel

data class ReportUserData(
    var unreportedUserId: Long? = null,
    var reportedUserId: Long? = null,
    var device: DeviceModel? = DeviceModel()
)
