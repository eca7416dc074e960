/*
 * Request body pairing a push on/off flag with a timeToSkip value.
 */
package com.belsarel.android.notification.repository.req

data class NotificationDisableReq(
    val sendPush: Boolean,
    val timeToSkip: Long,
)
