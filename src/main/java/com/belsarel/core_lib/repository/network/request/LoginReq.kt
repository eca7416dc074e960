package com.belsarel.core_lib.repository.network.request

import com.belsarel.commons.model.UserDevice
import com.belsarel.commons.repository.network.response.TokenData

/**
 * Model class to handle the following request
 * body
 * [username]
 * [password]
 * and [device]
 *
 * The nullable account state fields and [token]
 * are not sent in the request. They are received
 * instead.
 */
data class LoginReq(
    var isAccountLockedOut: Boolean? = null,
    var isAccountSuspended: Boolean? = null,
    var suspendedUntilDate: String? = null,
    var username: String? = "",
    var password: String? = "",
    var countryCode: String? = null,
    var device: UserDevice? = UserDevice(),
    var token: TokenData? = null
)
