/*
 * Pairs LiveMediaTokenMeta with LiveMediaTokenData; both default to empty instances rather than
 * null, though either may still be set to null.
 */
package com.belsarel.live.datamodel

data class LiveMediaTokenRes(
    var meta: LiveMediaTokenMeta? = LiveMediaTokenMeta(),
    var data: LiveMediaTokenData? = LiveMediaTokenData(),
)
