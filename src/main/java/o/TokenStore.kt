package o

import com.belsarel.commons.repository.network.response.TokenData

/**
 * Keeps the tokens a log-in or refresh hands out, in PreferencesStore where the client reads them.
 */
object TokenStore {

    val instance: TokenStore get() = this

    fun save(token: TokenData) = PreferencesStore.saveTokenData(token)
}
