package o

import com.belsarel.android.notification.model.User

/** A user named in a notification's text: its [startIndex] until [endIndex] (exclusive). */
data class NotificationSpan(
    val startIndex: Int,
    val endIndex: Int,
    val userId: String?,
    val user: User?
)
