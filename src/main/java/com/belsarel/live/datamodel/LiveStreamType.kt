/*
 * Lists the stream kinds, each paired with a separate typeName label.
 */
package com.belsarel.live.datamodel

enum class LiveStreamType(val typeName: String) {
    SINGLE("SOLO"),
    MULTI("MULTISTREAM"),
    GAME("OBS"),
    NONE("NONE")
}
