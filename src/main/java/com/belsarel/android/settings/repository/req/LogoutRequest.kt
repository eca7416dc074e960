/*
 * Pairs a device with its refresh token for logout; both default to null.
 */
package com.belsarel.android.settings.repository.req

import com.belsarel.commons.model.UserDevice

data class LogoutRequest(
    var device: UserDevice? = null,
    var refreshToken: String? = null
)
