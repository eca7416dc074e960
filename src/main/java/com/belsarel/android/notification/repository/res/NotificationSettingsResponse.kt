/*
 * Holds a notification-settings payload as nested data classes: the outer class groups settings by
 * feature, each group maps individual events to a NotificationConfig, and every property defaults
 * to null, so an instance can be built from any subset of fields.
 */
package com.belsarel.android.notification.repository.res

import com.belsarel.android.notification.model.NotificationConfig

/**
 * All properties are vars, so callers can replace a whole group or a metadata field after
 * construction; data-class equality and copy cover all nine properties.
 */
data class NotificationSettingsResponse(
        var pushConfig: PushConfig? = null,
        var postsConfig: PostsConfig? = null,
        var momentsConfig: MomentsConfig? = null,
        var followersConfig: FollowersConfig? = null,
        var chatConfig: ChatConfig? = null,
        var walletConfig: WalletConfig? = null,

        var sortKey: String? = null,
        var unread_notifications: Int? = null,
        var userId: String? = null
) {

    data class ChatConfig(
            val messageRequest: NotificationConfig? = null,
            val message: NotificationConfig? = null,
            val videoChats: NotificationConfig? = null,
            val calls: NotificationConfig? = null,
            val groupRequests: NotificationConfig? = null
    )

    data class FollowersConfig(
            val followers: NotificationConfig? = null
    )

    data class MomentsConfig(
            val messages: NotificationConfig? = null,
            val rates: NotificationConfig? = null
    )

    /**
     * Only rates is a var here, so it alone can be reassigned in place; the other entries change
     * only through copy.
     */
    data class PostsConfig(
            val commentOnTaggedPost: NotificationConfig? = null,
            val commentPost: NotificationConfig? = null,
            val mentionComment: NotificationConfig? = null,
            /*           Rate */
            var rates: NotificationConfig? = null,
            val share: NotificationConfig? = null,
            val taggedPost: NotificationConfig? = null,
            val ultraRates: NotificationConfig? = null,
            val ultraRatesReply: NotificationConfig? = null

    )

    /**
     * Unlike the other groups, this one holds plain values rather than NotificationConfig entries,
     * and each stays null unless set.
     */
    data class PushConfig(
            var blockPushTill: Long? = null,
            var sendPush: Boolean? = null,
            var timeToSkip: Long? = null
    )


    data class WalletConfig(
            val recieveGems: NotificationConfig? = null,
            val shopOrders: NotificationConfig? = null,
            val sellYourGemsStatus: NotificationConfig? = null
    )
}
