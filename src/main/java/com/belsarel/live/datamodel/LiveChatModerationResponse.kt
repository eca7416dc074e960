/*
 * Pairs optional moderation meta and data blocks, both null by default.
 */
package com.belsarel.live.datamodel

data class LiveChatModerationResponse(
    var meta: LiveChatModerationResponseMeta? = null,
    var data: LiveChatModerationResponseData? = null
)
