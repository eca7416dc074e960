package app

/** Where a push notification leads (NotificationIntentFactory.notificationType maps the push type to it). */
enum class NotificationDestination {
    DEFAULT, NOTIFICATION, CANCEL_NOTIFICATION, BUY_GEM, SEND_GEM, RECEIVE_GEM, POST_DETAIL, POST_COMMENT,
    USER_PROFILE, GOLDEN_TICKET_POST_RATE, GOLDEN_TICKET_POST_WATCH, GOLDEN_TICKET_FOLLOW
}
