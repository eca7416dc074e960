/*
 * Carries optional timestamp text and a numeric status code for a response.
 */
package com.belsarel.android.notification.repository.res

data class NotificationsMetaResponse(
    val timestamp: String?,
    val statusCode: Int?
)
