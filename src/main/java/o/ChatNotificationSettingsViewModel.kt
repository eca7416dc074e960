package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.android.notification.model.NotificationConfig
import com.belsarel.android.notification.repository.res.NotificationSettingsResponse
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel

class ChatNotificationSettingsViewModel : NotificationBaseSettingsViewModel() {


    /**
     * Each holds the current choice for one chat category; saveData sends all five together,
     * so a category never loaded goes out as ALL.
     */
    val messageRequest = MutableLiveData<NotificationConfig>()
    val message = MutableLiveData<NotificationConfig>()
    val videoChats = MutableLiveData<NotificationConfig>()
    val calls = MutableLiveData<NotificationConfig>()
    val groupRequests = MutableLiveData<NotificationConfig>()

    // The chat settings binding (o/NotificationSettingsBinding.kt) reads the five categories as config1..config5, in the
    // order declared above, and the editing state that enables them as switchDiscount.
    val config1: LiveData<NotificationConfig> get() = messageRequest
    val config2: LiveData<NotificationConfig> get() = message
    val config3: LiveData<NotificationConfig> get() = videoChats
    val config4: LiveData<NotificationConfig> get() = calls
    val config5: LiveData<NotificationConfig> get() = groupRequests
    val switchDiscount: LiveData<Boolean> get() = editingData()

    /**
     * Fields missing from the response, or a response with no chat section, leave the current
     * value untouched rather than clearing it.
     */
    override fun populateConfigs(config: NotificationSettingsResponse) {
        config.chatConfig?.let {
            it.messageRequest?.let { tmpValue -> messageRequest.postValue(tmpValue) }
            it.message?.let { tmpValue -> message.postValue(tmpValue) }
            it.videoChats?.let { tmpValue -> videoChats.postValue(tmpValue) }
            it.calls?.let { tmpValue -> calls.postValue(tmpValue) }
            it.groupRequests?.let { tmpValue -> groupRequests.postValue(tmpValue) }
        }
    }

    override fun saveData() {
        savingState().postValue(true)
        // Settings that were never loaded are sent as ALL.
        val chatConfig = NotificationSettingsResponse.ChatConfig(
            messageRequest = messageRequest.value ?: NotificationConfig.ALL,
            message = message.value ?: NotificationConfig.ALL,
            videoChats = videoChats.value ?: NotificationConfig.ALL,
            calls = calls.value ?: NotificationConfig.ALL,
            groupRequests = groupRequests.value ?: NotificationConfig.ALL
        )
        // The callback only clears the loading flag; nothing here reverts the local values if the
        // update is rejected.
        repository.saveChatConfig(
            chatConfig
        ) {
            savingState().postValue(false)
        }
    }


    /**
     * postValue applies asynchronously, so a saveData called right after a setter may still
     * read the old value.
     */
    fun setMessageRequest(config: NotificationConfig) {
        messageRequest.postValue(config)
    }

    fun setMessage(config: NotificationConfig) {
        message.postValue(config)
    }

    fun setVideoChats(config: NotificationConfig) {
        videoChats.postValue(config)
    }

    fun setCalls(config: NotificationConfig) {
        calls.postValue(config)
    }

    fun setGroupRequests(config: NotificationConfig) {
        groupRequests.postValue(config)
    }

}
