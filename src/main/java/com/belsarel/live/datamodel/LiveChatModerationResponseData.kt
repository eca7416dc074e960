/*
 * Holds moderation text, which defaults to an empty string, not null.
 */
package com.belsarel.live.datamodel

data class LiveChatModerationResponseData(
    var text: String? = ""
)
