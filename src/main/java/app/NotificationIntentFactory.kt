/*
 * Turns push payloads into Android intents and chooses the channel id and name for each payload.
 * The raw "type" string is mapped to a NotificationDestination by notificationType, and
 * createIntent, channelId and channelName all branch on that result. createIntentFromBundle
 * reduces a Bundle to a string map of known keys and hands it to createIntent. Intents are built
 * either through a screen's own createIntent helper or by class name through screenIntent.
 * Unknown, default and cancel types produce no intent.
 */
package app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.belsarel.android.notification.model.GoldenGemAd
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import o.NotificationType

object NotificationIntentFactory {

    fun createIntentFromBundle(
        context: Context,
        bundle: Bundle
    ): Intent? {
        // Only these keys are read; anything else in the bundle is ignored.
        val keys: List<String> =
            listOf(
                "type",
                "ticket_id",
                "transactionId",
                "postId",
                "postTitle",
                "postThumbnail",
                "userId",
                "username",
                "userAvatar",
                "isMerchant",
                "notificationId",
                "isGroup",
                "goldenGemAd"
            )
        // Keys absent from the bundle map to null, and createIntent treats them as missing.
        val data = keys.map { it to bundle.getString(it) }.toMap()
        return createIntent(context, data)
    }

    // Creates an intent based on the payload
    // @Parameter data notification data map
    // @Parameter context Android context for creating the Intent
    fun createIntent(
        context: Context,
        data: Map<String, String?>
    ): Intent? {
        // A null or unrecognised type becomes DEFAULT, which leaves intent null.
        val notificationType = notificationType(data["type"])
        var intent: Intent? = null
        when (notificationType) {
            NotificationDestination.BUY_GEM -> {
                intent = BookActivity.createIntent(
                    context,
                    ticketId = data["ticket_id"] ?: ""
                )
            }
            NotificationDestination.SEND_GEM, NotificationDestination.RECEIVE_GEM -> {
                val transactionId = data["transactionId"] ?: ""
                // RECEIVE_GEM shares this branch and differs only in the reference type, "SEND" or
                // "RECEIVE".
                val transactionType = if (notificationType == NotificationDestination.SEND_GEM) "SEND" else "RECEIVE"
                intent = screenIntent(context, "app.TransactionDetailActivity")
                    .putExtra("history", TransactionHistoryDataModel().apply {
                        // A missing or non-numeric transaction id becomes 0.
                        id = transactionId.toLongOrNull() ?: 0L
                        referenceType = transactionType
                    })
            }
            NotificationDestination.POST_DETAIL, NotificationDestination.POST_COMMENT -> {
                val postId = data["postId"]
                intent = screenIntent(context, "app.PostDetailActivity")
                    .putExtra("postId", postId?.toLongOrNull() ?: 0)
            }
            NotificationDestination.USER_PROFILE -> {
                val userId = data["userId"]
                val userName = data["username"]
                val isMerchant = data["isMerchant"]
                // Only a value equal to "true", ignoring case, selects the group screen; null or
                // anything else means a user profile.
                val isGroup = data["isGroup"]?.toBoolean() ?: false
                Logger.log("HuaweiPushkitMessagingService", "isGroup == $isGroup")

                if (isGroup) {
                    intent = screenIntent(context, "app.GroupProfileActivity")
                        .putExtra("userGroupId", userId?.toLongOrNull() ?: 0)
                        .putExtra("userGroupName", userName)
                } else {
                    intent = UserProfileActivity.createIntent(
                        context,
                        userId = userId?.toLongOrNull() ?: 0,
                        userName=userName,
                        userIsMerchant = isMerchant == "yes"
                    )
                }
            }
            NotificationDestination.NOTIFICATION -> {
                intent = NotificationListActivity.createIntent(context)
            }
            NotificationDestination.GOLDEN_TICKET_POST_RATE -> {
                val goldenGemAdJson = data["goldenGemAd"]
                // Any exception while parsing the ad JSON is caught by runCatching and gives a
                // null intent rather than a crash. The same holds for the other two golden-ticket
                // branches.
                intent = runCatching { goldenTicketIntent(context, NotificationType.GoldenTicketPostRate, goldenGemAdJson ?: "") }.getOrNull()
            }
            NotificationDestination.GOLDEN_TICKET_POST_WATCH -> {
                val goldenGemAdJson = data["goldenGemAd"]
                intent = runCatching { goldenTicketIntent(context, NotificationType.GoldenTicketPostWatch, goldenGemAdJson ?: "") }.getOrNull()
            }
            NotificationDestination.GOLDEN_TICKET_FOLLOW -> {
                val goldenGemAdJson = data["goldenGemAd"]
                intent = runCatching { goldenTicketIntent(context, NotificationType.GoldenTicketFollow, goldenGemAdJson ?: "") }.getOrNull()
            }
            NotificationDestination.DEFAULT -> {}
            NotificationDestination.CANCEL_NOTIFICATION -> {}
        }
        return intent
    }

    /**
     * RECEIVE_GEM uses the send-gem channel. CANCEL_NOTIFICATION and the three golden-ticket types
     * fall to else and share the channel of DEFAULT.
     */
    fun channelId(moshiNotificationType: String?): String {
        val notificationType = notificationType(moshiNotificationType)
        val channelID = when (notificationType) {
            NotificationDestination.BUY_GEM -> ChannelId.BUY_GEM_CHANNEL_ID.value
            NotificationDestination.SEND_GEM -> ChannelId.SEND_GEM_CHANNEL_ID.value
            NotificationDestination.RECEIVE_GEM -> ChannelId.SEND_GEM_CHANNEL_ID.value
            NotificationDestination.POST_DETAIL -> ChannelId.POST_CHANNEL_ID.value
            NotificationDestination.POST_COMMENT -> ChannelId.POST_COMMENT_CHANNEL_ID.value
            NotificationDestination.USER_PROFILE -> ChannelId.PROFILE_CHANNEL_ID.value
            NotificationDestination.DEFAULT -> ChannelId.OTHER_CHANNEL_ID.value
            NotificationDestination.NOTIFICATION -> ChannelId.NOTIFICATION_CHANNEL_ID.value
            else -> ChannelId.OTHER_CHANNEL_ID.value
        }
        return channelID
    }

    /**
     * All three gem types share the wallet name. NOTIFICATION and the golden-ticket types fall to
     * else, giving the system-notifications name.
     */
    fun channelName(notificationType: String?): String {
        val type = notificationType(notificationType)
        val channelName = when (type) {
            NotificationDestination.BUY_GEM -> ChannelName.WALLET_CHANNEL_NAME.value
            NotificationDestination.SEND_GEM -> ChannelName.WALLET_CHANNEL_NAME.value
            NotificationDestination.RECEIVE_GEM -> ChannelName.WALLET_CHANNEL_NAME.value
            NotificationDestination.POST_DETAIL -> ChannelName.POST_CHANNEL_NAME.value
            NotificationDestination.POST_COMMENT -> ChannelName.POST_CHANNEL_NAME.value
            NotificationDestination.USER_PROFILE -> ChannelName.SOCIAL_CHANNEL_NAME.value
            NotificationDestination.DEFAULT -> ChannelName.SYSTEM_NOTIFICATION_CHANNEL_NAME.value
            NotificationDestination.CANCEL_NOTIFICATION -> ChannelName.SYSTEM_NOTIFICATION_CHANNEL_NAME.value
            else -> ChannelName.SYSTEM_NOTIFICATION_CHANNEL_NAME.value
        }
        return channelName
    }

    /**
     * Matching is exact and case-sensitive. RATE_POST, ULTRA_RATING and ULTRA_RATING_REPLY all
     * open post detail, and null falls to DEFAULT.
     */
    fun notificationType(notificationString: String?): NotificationDestination {
        return when (notificationString) {
            "BUY_GEM" -> NotificationDestination.BUY_GEM
            "SEND_GEM" -> NotificationDestination.SEND_GEM
            "RECEIVE_GEM" -> NotificationDestination.RECEIVE_GEM
            "CANCEL" -> NotificationDestination.CANCEL_NOTIFICATION
            "RATE_POST" -> NotificationDestination.POST_DETAIL
            "INAPP_COUNT" -> NotificationDestination.NOTIFICATION
            "NEW_COMMENT" -> NotificationDestination.POST_COMMENT
            "NEW_FOLLOWER" -> NotificationDestination.USER_PROFILE
            "ULTRA_RATING" -> NotificationDestination.POST_DETAIL
            "ULTRA_RATING_REPLY" -> NotificationDestination.POST_DETAIL
            "GOLDEN_TICKET_POST_RATE" -> NotificationDestination.GOLDEN_TICKET_POST_RATE
            "GOLDEN_TICKET_POST_WATCH" -> NotificationDestination.GOLDEN_TICKET_POST_WATCH
            "GOLDEN_TICKET_FOLLOW" -> NotificationDestination.GOLDEN_TICKET_FOLLOW
            else -> NotificationDestination.DEFAULT
        }
    }

    /**
     * The screens a push opens are started by class name (as app.Navigator does).
     */
    private fun screenIntent(context: Context, screen: String): Intent = Intent().setClassName(context, screen)

    /** As GoldenTicketActivity's intents: the notification's type and the parsed ad. */
    private fun goldenTicketIntent(context: Context, type: NotificationType, goldenGemAdJson: String): Intent =
        screenIntent(context, "app.GoldenTicketActivity")
            .putExtra("EXTRA_TYPE", type)
            .putExtra("EXTRA_GOLDEN_GEM_AD", parseGoldenGemAd(goldenGemAdJson))

    /**
     * Gson throws on malformed JSON; the golden-ticket branches rely on runCatching to absorb
     * that.
     */
    fun parseGoldenGemAd(payload: String): GoldenGemAd {
        return Gson().fromJson(payload, GoldenGemAd::class.java)
    }
}
