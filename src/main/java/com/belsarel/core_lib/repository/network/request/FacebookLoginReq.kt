package com.belsarel.core_lib.repository.network.request

import com.belsarel.commons.model.UserDevice

/**
 * Model to handle API request for
 * facebook login.
 */
data class FacebookLoginReq(
    var facebookId: String = "",
    var accessToken: String = "",
    var userName: String? = null,
    var isUserNameNominated: Boolean? = null,
    var device: UserDevice? = UserDevice()
)
