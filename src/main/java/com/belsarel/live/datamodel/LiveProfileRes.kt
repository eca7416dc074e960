/*
 * Wraps one profile reply: message, success flag, status code and profile.
 */
package com.belsarel.live.datamodel

data class LiveProfileRes(
    val message: String? = "",
    val status: Boolean? = false,
    val statusCode: String? = null,
    var data: LiveProfile? = null
)
