/*
 * Has the same shape as LiveMediaTokenMeta: timestamp, status code and message, all nullable.
 */
package com.belsarel.live.datamodel

data class LiveMediaUploadMeta(
    var timestamp: String? = null,
    var statusCode: Int? = null,
    var message: String? = null,
)
