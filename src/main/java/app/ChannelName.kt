/*
 * Display names for notification channels, returned by NotificationIntentFactory.channelName.
 */
package app

enum class ChannelName(val value: String) {
    WALLET_CHANNEL_NAME("Wallet"),
    POST_CHANNEL_NAME("Post"),
    SOCIAL_CHANNEL_NAME("Social"),
    SYSTEM_NOTIFICATION_CHANNEL_NAME("System Notifications")
}
