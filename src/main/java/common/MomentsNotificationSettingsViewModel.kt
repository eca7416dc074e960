/*
 * Holds the moments notification choices for messages and rates as two LiveData values and saves
 * them through the repository. populateConfigs fills them from a loaded settings response, the
 * setters replace them one at a time, and saveData reads both current values into one
 * MomentsConfig. saveData sets the saving flag to true before the request and back to false in the
 * repository callback.
 */
package common

import androidx.lifecycle.MutableLiveData
import com.belsarel.android.notification.model.NotificationConfig
import com.belsarel.android.notification.repository.res.NotificationSettingsResponse
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel

class MomentsNotificationSettingsViewModel : NotificationBaseSettingsViewModel() {

    override fun populateConfigs(config: NotificationSettingsResponse) {
        // A null momentsConfig, or a null field inside it, leaves the matching LiveData with the
        // value it already has.
        config.momentsConfig?.apply {
            messages?.let { messagesLiveData.postValue(it) }
            rates?.let { ratesLiveData.postValue(it) }
        }
    }

    val messagesLiveData: MutableLiveData<NotificationConfig> = MutableLiveData()
    val ratesLiveData: MutableLiveData<NotificationConfig> = MutableLiveData()

    fun setMessages(config: NotificationConfig) {
        messagesLiveData.postValue(config)
    }

    fun setRates(config: NotificationConfig) {
        ratesLiveData.postValue(config)
    }

    override fun saveData() {
        savingState().postValue(true)
        // A value that was never set falls back to NotificationConfig.ALL, so if only messages is
        // set the request carries that messages value with rates as ALL.
        val config = NotificationSettingsResponse.MomentsConfig(
            messagesLiveData.value ?: NotificationConfig.ALL,
            ratesLiveData.value ?: NotificationConfig.ALL
        )
        repository().saveMomentsConfig(config) {
            savingState().postValue(false)
        }
    }

}
