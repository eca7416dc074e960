/*
 * Request body naming the user to block; id defaults to null.
 */
package com.belsarel.live.datamodel

data class BlockRequest(
    var blockedUserId: Long? = null
)
