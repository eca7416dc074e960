package o

/** The stored tokens (PreferencesStore) as the AWS upload's token updater reads and replaces them. */
object AuthSession {

    val accessToken: String get() = PreferencesStore.readAccessToken()

    fun saveAccessToken(token: String) = PreferencesStore.saveTokenData(PreferencesStore.readTokenData().copy(accessToken = token))

    fun saveRefreshToken(token: String) = PreferencesStore.saveTokenData(PreferencesStore.readTokenData().copy(refreshToken = token))
}
