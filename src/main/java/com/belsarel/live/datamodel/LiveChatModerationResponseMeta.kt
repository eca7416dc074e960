/*
 * Holds an optional numeric status code, null when not supplied.
 */
package com.belsarel.live.datamodel

data class LiveChatModerationResponseMeta(
    var statusCode: Int? = null
)
