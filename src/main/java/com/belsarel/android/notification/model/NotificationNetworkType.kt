/*
 * Lists the eight notification kinds that NotificationNetworkModel can hold in its type field.
 */
package com.belsarel.android.notification.model

enum class NotificationNetworkType {
    NEW_FOLLOWER,
    RATE_POST,
    NEW_COMMENT,
    ULTRA_RATING,
    ULTRA_RATING_REPLY,
    GOLDEN_TICKET_POST_RATE,
    GOLDEN_TICKET_POST_WATCH,
    GOLDEN_TICKET_FOLLOW
}
