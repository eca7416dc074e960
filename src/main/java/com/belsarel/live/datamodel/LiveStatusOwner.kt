/*
 * One stream owner's ids, names, picture and three yes/no flags; LiveStatusData keeps a list of
 * these.
 */
package com.belsarel.live.datamodel

data class LiveStatusOwner(
        val fbId: String?,
        val fullName: String?,
        val id: Long?,
        val isFollowing: Boolean?,
        val isMerchant: Boolean?,
        val isVerified: Boolean?,
        val profilePictureUrl: String?,
        val userName: String?
)
