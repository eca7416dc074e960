package com.belsarel.commons.repository.network.request

/**
 * Zendesk chat request
 *
 * @property user_token user's token
 * @constructor Create empty Zendesk chat request
 */
data class ZendeskChatRequest(
    val user_token: String = ""
)
