/*
 * Carries reply metadata, a timestamp string, a status code and a message, each nullable and null
 * by default.
 */
package com.belsarel.ultrarate.network.model.reply

data class ReplyUltraRateMeta(
    val timestamp: String? = null,
    val statusCode: Int? = null,
    val message: String? = null
)
