package app

import o.PreferencesStore

/**
 * The push token sent with a log-in, kept in PreferencesStore.
 */
object NotificationTokenStore {

    fun save(token: String) = PreferencesStore.saveFirebaseToken(token)

    fun getToken(): String = PreferencesStore.readFirebaseToken()
}
