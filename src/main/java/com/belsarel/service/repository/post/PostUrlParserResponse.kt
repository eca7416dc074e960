/*
 * Holds a post URL parse reply, which Moshi fills from the JSON keys msg, status, status_code and
 * data.
 */
package com.belsarel.service.repository.post

import com.squareup.moshi.Json

data class PostUrlParserResponse(
    @Json(name = "msg")
    var message: String?,
    @Json(name = "status")
    var status: Boolean?,
    @Json(name = "status_code")
    var statusCode: String?,
    @Json(name = "data")
    var data: ParseUrlData? = null
)
