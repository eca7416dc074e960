package o

/** A notification as the list shows it: NotificationListItem. */
typealias NotificationItem = NotificationListItem
