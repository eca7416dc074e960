/*
 * Holds a device, defaulting to a new DeviceModel, with a nullable comment status.
 */
package com.belsarel.service.repository.postcomment

import com.belsarel.core_lib.model.DeviceModel

data class ChangeCommentStatusData(
    var device: DeviceModel? = DeviceModel(),
    var commentStatus: Int? = null
)
