/*
 * Body for getNotifications, giving a page size and lastNotificationId.
 */
package com.belsarel.android.notification.repository.req

data class NotificationListReq(
    val pageSize: Int,
    val lastNotificationId: String
)
