package o

/** The device's push token, as the log-in saved it; requests that follow users send it along. */
object PushTokenManager {
    fun getToken(): String = PreferencesStore.readFirebaseToken()
}
