package app

import androidx.lifecycle.LiveData
import o.NotificationRepository

/** The unread notification count the bell and the discover tab show. */
object NotificationCounter {

    fun fetch() {
        NotificationRepository.subscribeToNotificationCount()
    }

    fun getCount(): LiveData<Int> = NotificationRepository.notificationCount
}
