package o

import com.belsarel.commons.location.model.LocationData
import com.belsarel.commons.repository.network.response.TokenData

/**
 * The network code's view of the encrypted store (PreferencesStore): the tokens and the values
 * the request headers carry.
 */
object EncryptedDataManager {
    val instance: EncryptedDataManager
        get() = this

    fun accessToken(): String = PreferencesStore.readAccessToken()

    fun advertisingId(): String = PreferencesStore.readAdvertisingId()

    fun walletCurrency(): String = PreferencesStore.readWalletCurrency()

    fun walletCountryCode(): String = PreferencesStore.readWalletCountryCode()

    fun getTokenData(): TokenData = PreferencesStore.readTokenData()

    fun saveTokenData(tokenData: TokenData) = PreferencesStore.saveTokenData(tokenData)

    fun getLocationData(): LocationData = PreferencesStore.readLocationData()
}
