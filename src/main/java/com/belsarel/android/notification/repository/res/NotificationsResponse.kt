/*
 * Carries one page of notification network models and whether more pages follow, both nullable.
 */
package com.belsarel.android.notification.repository.res

import com.belsarel.android.notification.model.NotificationNetworkModel

data class NotificationsResponse(
    val hasMorePages: Boolean? = false,
    val data: List<NotificationNetworkModel>? = listOf()
)
