/*
 * Carries a post id to block or unblock; both ids default to null.
 */
package com.belsarel.core_lib.repository.blocklist.request

data class BlockPostData(
    var blockedpostId: Long? = null,
    var unblockedpostid: Long? = null
)
