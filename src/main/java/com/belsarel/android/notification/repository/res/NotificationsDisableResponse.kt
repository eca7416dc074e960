/*
 * Carries nullable message, status and code fields, defaulting to empty or false.
 */
package com.belsarel.android.notification.repository.res

data class NotificationsDisableResponse(
    val msg: String? = "",
    val status: Boolean? = false,
    val code: String? = ""
)
