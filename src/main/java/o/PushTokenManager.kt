package o

import android.content.Context
import app.NotificationTokenStore

/** The device's push token, as the log-in saved it; requests that follow users send it along. */
object PushTokenManager {
    fun getToken(): String = PreferencesStore.readFirebaseToken()

    /** A new token for this device: kept, and the notification topic subscribed with it. */
    fun submitToken(context: Context, token: String) {
        NotificationTokenStore.save(token)
        TopicManager.saveToken(token)
        NotificationRepository.subscribeToNotificationTopic(context, token) { if (it) TopicManager.markSubscribed() }
    }

    /** A push arrived: the bell's count is asked for again. */
    fun onNotificationReceived() {
        NotificationRepository.subscribeToNotificationCount()
    }
}
