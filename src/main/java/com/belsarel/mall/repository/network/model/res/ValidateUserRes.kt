/*
 * Mutable data holder pairing a nullable User with status fields; only statusCode and count have
 * defaults.
 */
package com.belsarel.mall.repository.network.model.res

import com.belsarel.core_lib.model.User

data class ValidateUserRes(
    var message: String?,
    var status: Boolean?,
    var statusCode: String? = null,
    var hasMorePages: Boolean?,
    var data: User?,
    var count: Int? = 0

)
