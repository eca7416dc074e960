/*
 * Holds the three wallet notification choices (receive gems, shop orders, sell-your-gems status)
 * as LiveData for the settings screen. onSettingsLoaded fills them from the server response, the
 * setters change them from the UI, and saveSettings sends all three back through the repository.
 * The loading flag is raised while the update runs and is cleared in its callback.
 */
package o

import androidx.lifecycle.MutableLiveData
import com.belsarel.android.notification.model.NotificationConfig
import com.belsarel.android.notification.repository.res.NotificationSettingsResponse
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel

class WalletNotificationSettingsViewModel : NotificationBaseSettingsViewModel() {


    private val recieveGemsData = MutableLiveData<NotificationConfig>()
    private val shopOrdersData = MutableLiveData<NotificationConfig>()
    private val sellYourGemsStatusData = MutableLiveData<NotificationConfig>()

    fun getRecieveGemsLiveData(): MutableLiveData<NotificationConfig> {
        return recieveGemsData
    }

    fun getShopOrdersLiveData(): MutableLiveData<NotificationConfig> {
        return shopOrdersData
    }

    fun getSellYourGemsStatusLiveData(): MutableLiveData<NotificationConfig> {
        return sellYourGemsStatusData
    }

    /**
     * Each config is posted only when present, so a missing field leaves that LiveData's previous
     * value in place.
     */
    public override fun onSettingsLoaded(config: NotificationSettingsResponse) {
        val walletConfig: NotificationSettingsResponse.WalletConfig? = config.walletConfig
        if (walletConfig != null) {
            val receiveGemsConfig: NotificationConfig? = walletConfig.recieveGems
            if (receiveGemsConfig != null) {
                // postValue hands the value to the main thread, so observers and getValue see it
                // only once it has been dispatched.
                recieveGemsData.postValue(receiveGemsConfig)
            }

            val orderGemsConfig: NotificationConfig? = walletConfig.shopOrders
            if (orderGemsConfig != null) {
                shopOrdersData.postValue(orderGemsConfig)
            }

            val statusConfig: NotificationConfig? = walletConfig.sellYourGemsStatus
            if (statusConfig != null) {
                sellYourGemsStatusData.postValue(statusConfig)
            }
        }
    }


    override fun saveSettings() {
        // Set to false only in the repository callback below.
        loading().postValue(true)

        // A value posted but not yet dispatched is not seen here, so getValue may return the
        // earlier one.
        var newReceiveGemsConfig: NotificationConfig? = recieveGemsData.getValue()
        if (newReceiveGemsConfig == null) {
            // An unset choice is saved as ALL.
            newReceiveGemsConfig = NotificationConfig.ALL
        }

        var newOrderGemsStatusConfig: NotificationConfig? = shopOrdersData.getValue()
        if (newOrderGemsStatusConfig == null) {
            newOrderGemsStatusConfig = NotificationConfig.ALL
        }

        var newSellOrderStatusConfig: NotificationConfig? = sellYourGemsStatusData.getValue()
        if (newSellOrderStatusConfig == null) {
            newSellOrderStatusConfig = NotificationConfig.ALL
        }

        // The order of the constructor arguments is receive gems, shop orders, then sell-your-gems
        // status.
        val newWalletConfig =
            NotificationSettingsResponse.WalletConfig(
                newReceiveGemsConfig,
                newOrderGemsStatusConfig,
                newSellOrderStatusConfig
            )

        repository().updateWalletConfig(
            newWalletConfig
        ) { loading().postValue(false) }
    }


    /**
     * Posting, rather than setting, lets these setters be called from any thread.
     */
    fun setRecieveGems(value: NotificationConfig) {
        recieveGemsData.postValue(value)
    }

    fun setShopOrders(value: NotificationConfig) {
        shopOrdersData.postValue(value)
    }

    fun setSellYourGemsStatus(value: NotificationConfig) {
        sellYourGemsStatusData.postValue(value)
    }
}
