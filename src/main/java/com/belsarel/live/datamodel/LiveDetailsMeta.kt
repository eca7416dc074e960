/*
 * Holds a status code and message, defaulting to zero and empty text.
 */
package com.belsarel.live.datamodel

data class LiveDetailsMeta(
    val statusCode: Int? = 0,
    val message: String? = ""
)
