/*
 * Carries a follow request: user ID, optional campaign, group and device. The defaults allow
 * construction with no arguments.
 */
package com.belsarel.core_lib.service.repository.account

import com.belsarel.commons.model.UserDevice

data class FollowUserData(var userId: Long = 0,
                          var campaignId: String? = null,
                          var group: String = "",
                          var device: UserDevice? = UserDevice())
