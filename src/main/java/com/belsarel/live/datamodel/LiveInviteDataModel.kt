/*
 * Pairs requester and viewer user lists, both empty when not given.
 */
package com.belsarel.live.datamodel

import com.belsarel.commons.model.UserInfo

data class LiveInviteDataModel(
    val requesters: List<UserInfo> = listOf(),
    val viewers: List<UserInfo> = listOf()
)
