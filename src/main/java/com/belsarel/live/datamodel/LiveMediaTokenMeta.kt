/*
 * Carries an optional timestamp string, integer status code and message, each defaulting to null.
 */
package com.belsarel.live.datamodel

data class LiveMediaTokenMeta(
    var timestamp: String? = null,
    var statusCode: Int? = null,
    var message: String? = null,
)
