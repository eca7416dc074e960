/*
 * Carries a reported user id, null by default, plus a new UserDevice instance.
 */
package com.belsarel.live.datamodel

import com.belsarel.commons.model.UserDevice

data class ReportRequest (
    var reportedUserId: Long? = null,
    var device: UserDevice? = UserDevice()
)
