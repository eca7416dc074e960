package app

/** A notification as the parser builds it (o.NotificationListItem), its theme and its user mentions. */
typealias NotificationItem = o.NotificationListItem

typealias NotificationTheme = o.NotificationType

typealias UserMention = o.NotificationSpan
