/*
 * Login response whose data starts as a new LoginReq rather than null; status defaults to false.
 */
package com.belsarel.core_lib.repository.network.response

import com.belsarel.core_lib.repository.network.request.LoginReq

data class LoginRes(
    var data: LoginReq? = LoginReq(),
    var count: Int? = 0,
    var status: Boolean? = false,
    var code: String? = null,
    var message: String? = null
)
