package com.belsarel.commons.repository.network.request

import com.belsarel.commons.model.UserDevice

/**
 * data class that represents the access token request
 *
 * @property isAccountSuspended true when the account is suspended
 * @property isAccountLockedOut true when the account is locked out
 * @property suspendedUntilDate when the suspension will be lifted
 * @property username user username
 * @property countryCode user's country code
 * @property password user's password
 * @property device user's device
 */
data class AccessTokenReq(
    var isAccountLockedOut: Boolean? = null,
    var isAccountSuspended: Boolean? = null,
    var suspendedUntilDate: String? = null,
    var username: String? = "",
    var password: String? = "",
    var countryCode: String? = null,
    val device: UserDevice = UserDevice()
)
