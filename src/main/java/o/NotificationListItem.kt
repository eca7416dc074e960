/*
 * Holds one notification row; every field is fixed except isRead, which can be changed on the same
 * instance.
 */
package o

import com.belsarel.android.notification.model.GoldenGemAd
import com.belsarel.android.notification.model.Post
import com.belsarel.android.notification.model.User

data class NotificationListItem(
    val id: String,
    val title: String,
    val spans: List<NotificationSpan>,
    val createdAt: Long?,
    val imageUrl: String,
    val type: NotificationType,
    val post: Post?,
    val user: User?,
    val isGroup: Boolean,
    var isRead: Boolean,
    val goldenGemAd: GoldenGemAd?
)
