package app

/**
 * The notification channels' ids, one per kind of push, as channelId picks them.
 */
enum class ChannelId(val value: String) {
    BUY_GEM_CHANNEL_ID("buy_gem"),
    SEND_GEM_CHANNEL_ID("send_gem"),
    POST_CHANNEL_ID("post"),
    POST_COMMENT_CHANNEL_ID("post_comment"),
    PROFILE_CHANNEL_ID("profile"),
    NOTIFICATION_CHANNEL_ID("notification"),
    OTHER_CHANNEL_ID("other")
}
