/*
 * Holds a single read-only, nullable jwt string, which defaults to null.
 */
package com.belsarel.commons.repository.network.response

data class ZendeskChatResponse(
    val jwt: String? = null
)
