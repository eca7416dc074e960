/*
 * Account response wrapping a User in data; count starts at zero, other fields at null.
 */
package com.belsarel.core_lib.repository.network.response

import com.belsarel.core_lib.model.User

data class AccountRes(
        var message: String? = null,
        var status: Boolean? = null,
        var statusCode: String? = null,
        var hasMorePage: Boolean? = null,
        var count: Int? = 0,
        var data: User? = null
)
