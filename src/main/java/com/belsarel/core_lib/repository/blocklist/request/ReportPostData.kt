/*
 * Carries reported or unreported post ids with device info, which defaults to a new DeviceModel().
 */
package com.belsarel.core_lib.repository.blocklist.request

import com.belsarel.core_lib.model.DeviceModel

data class ReportPostData(
    var reportedpostId: Long? = null,
    var unreportedpostId: Long? = null,
    var device: DeviceModel? = DeviceModel()
)
