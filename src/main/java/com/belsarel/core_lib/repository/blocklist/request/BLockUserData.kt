/*
 * Carries a user id to block or unblock; both ids default to null.
 */
package com.belsarel.core_lib.repository.blocklist.request

data class BLockUserData(
    var blockedUserId: Long? = null,
    var unblockedUserId: Long? = null
)
