/*
 * Mutable holder for a timestamp, status code and message, each defaulting to null.
 */
package com.belsarel.service.repository.profile

/**
 * Equality and copy() cover all three fields.
 */
data class ProfileCampaignMeta(
    var timestamp: String? = null,
    var statusCode: Int? = null,
    var message: String? = null
)
