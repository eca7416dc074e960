/*
 * Converts a network notification model into a NotificationItem for display. It fills the
 * placeholders in the message with the post title, the gem count, a counter and user names. Each
 * replaced user name is recorded as a mention span with its character range in the final text. The
 * network type is mapped to a display theme. Any exception is logged and gives null, so callers
 * must handle a dropped notification.
 */
package app

import com.belsarel.android.notification.model.NotificationNetworkModel
import com.belsarel.android.notification.model.NotificationNetworkType
import o.onMessageChannelReady

object NotificationParser {
    private val logTag = this.javaClass.simpleName
    private val parser: (NotificationNetworkModel) -> NotificationItem? = { parse(it) }

    fun parse(source: NotificationNetworkModel): NotificationItem? {
        return try {
            val theme = source.type
            // A missing post title removes the post placeholder rather than leaving it in the
            // text.
            var text = source.msg?.replace("@{post}", source.post?.postTitle ?: "")
            source.gems?.let { gems ->
                text = text?.replace("@{gems}", gems.toString())
            }
            val total = source.total
            // The counter is the total minus two. For example, total 5 gives "3". When total is 2
            // or less, or null, the placeholder stays in the text.
            if (total != null && total > 2) {
                text = text?.replace("@{counter}", (total - 2).toString())
            }

            val entities: MutableList<UserMention> = mutableListOf()

            // Each "@{user}" placeholder is replaced by a user name and recorded as a mention span
            source.users?.forEach { user ->
                user.userName?.let { userName ->

                    val position = "@{user}".let { text?.indexOf(it) }

                    // Users are matched to placeholders in order, each filling the first one still
                    // left. Because earlier placeholders are already replaced, each span's offsets
                    // hold in the final text. For example, "@{user} and @{user}" with Ann and Bo
                    // gives spans 0 to 3 and 8 to 10. Users without a name, or beyond the number
                    // of placeholders, get no span.
                    if (position != null) {
                        if (position >= 0) {
                            text = "@{user}".let { text?.replaceFirst(it, userName) }
                            entities.add(UserMention(position, position + userName.length, user.userId, user))
                        }
                    }
                }
            }
            val pushNotificationType = when (theme) {
                NotificationNetworkType.NEW_FOLLOWER -> NotificationTheme.Follow
                NotificationNetworkType.NEW_COMMENT -> NotificationTheme.Comment
                NotificationNetworkType.ULTRA_RATING -> NotificationTheme.UltraRate
                NotificationNetworkType.RATE_POST -> NotificationTheme.Rate
                NotificationNetworkType.ULTRA_RATING_REPLY -> NotificationTheme.UltraRateReply
                NotificationNetworkType.GOLDEN_TICKET_POST_RATE -> NotificationTheme.GoldenTicketPostRate
                NotificationNetworkType.GOLDEN_TICKET_POST_WATCH -> NotificationTheme.GoldenTicketPostWatch
                NotificationNetworkType.GOLDEN_TICKET_FOLLOW -> NotificationTheme.GoldenTicketFollow
                // A missing type is shown as a comment notification.
                null -> NotificationTheme.Comment
            }
            return NotificationItem(
                id = source.notificationId ?: "",
                title = text ?: "",
                spans = entities,
                createdAt = source.createdAt,
                imageUrl = source.thumbnailUrl ?: "",
                type = pushNotificationType,
                post = source.post,
                user = source.users?.onMessageChannelReady(),
                isGroup = source.isGroup ?: false,
                isRead = source.isRead == true,
                goldenGemAd = source.goldenGemAd
            )
        } catch (e: Exception) {
            // The failure is only logged; the caller receives null.
            Logger.error(logTag, "Error parsing notification $source: ${e.message}}", e)
            null
        }
    }
}
