/*
 * Pairs a nullable numInSecond count with a nullable on/off value; both default to null.
 */
package com.belsarel.android.notification.model

data class NotificationSetting(
    val numInSecond: Int? = null,
    val value: Boolean? = null
)
