/*
 * Body that names one notification by nid, for delete or mark-as-read.
 */
package com.belsarel.android.notification.repository.req

data class NotificationReq(
    val nid: String
)
