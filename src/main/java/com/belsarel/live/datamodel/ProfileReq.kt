/*
 * Pairs an optional discriminator with a device that defaults to a new UserDevice.
 */
package com.belsarel.live.datamodel

import com.belsarel.commons.model.UserDevice

data class ProfileReq(
    var discriminator: Long? = null,
    var device: UserDevice? = UserDevice()
)
