/*
 * Enumerates three notification configuration levels, NONE, FOLLOW and ALL, with ordinals 0 to 2.
 */
package com.belsarel.android.notification.model

enum class NotificationConfig {
    NONE,
    FOLLOW,
    ALL
}
