/*
 * Wraps a payload of any type together with optional metadata.
 */
package com.belsarel.android.notification.repository.res

data class NotificationsGenericResponse<T>(
    val meta: NotificationsMetaResponse?,
    val data: T
)
