/*
 * Body for subscribeToTopic; both fields are mutable and default to null.
 */
package com.belsarel.android.notification.repository.req

data class NotificationSubscribeReq(
    var type: String? = null,
    var token: String? = null
)
