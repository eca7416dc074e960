/*
 * Envelope around UserBadgeData; data defaults to a new UserBadgeData, so an unset payload reads
 * as rank 0.
 */
package com.belsarel.core_lib.service.repository.account

data class UserBadgeRes(
    var message: String? = "",
    var status: Boolean = false,
    var statusCode: String? = null,
    var hasMorePages: Boolean = false,
    var data: UserBadgeData? = UserBadgeData(),
    var count: Int = 0,
)
