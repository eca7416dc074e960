/*
 * Carries a nullable notification count that defaults to zero.
 */
package com.belsarel.android.notification.repository.res

data class NotificationsCountResponse(val count: Int? = 0)
