/*
 * Holds a badge rank and a privacy flag; the defaults are rank 0 and not private.
 */
package com.belsarel.core_lib.service.repository.account

data class UserBadgeData(
    var rank: Int = 0,
    var isBadgePrivate: Boolean = false,
)
