/*
 * Tracks whether push notifications are paused and drives enabling or disabling them through
 * pushManager. resultLD is set to true while a request runs and back to false when it finishes.
 * When settings load, the paused state is set from the server's sendPush value. confirmPushChange
 * re-enables push directly when it is paused, and otherwise asks for confirmation. awaitPushResult
 * then performs the disable.
 */
package app

import androidx.lifecycle.MutableLiveData
import com.belsarel.android.notification.repository.res.NotificationSettingsResponse
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel
import shared.NotificationSettingsViewModel

internal class PushNotificationViewModel : NotificationBaseSettingsViewModel(), NotificationSettingsViewModel {

    val confirmRequired: MutableLiveData<Boolean>
        get() = _confirmRequired
    private val _confirmRequired = MutableLiveData<Boolean>()

    public val pushDisabled: MutableLiveData<Boolean>
        get() = _pushDisabled
    private val _pushDisabled = MutableLiveData<Boolean>()

    /** The settings binding's switch (shared.NotificationSettingsBinding): checked while push is paused. */
    override val checked: MutableLiveData<Boolean>
        get() = _pushDisabled

    override fun onSetup() {
    }

    override fun onSettingsLoaded(config: NotificationSettingsResponse) {
        config.pushConfig?.sendPush?.let {
            // sendPush false means paused is true; a null config or a null flag leaves the current
            // state unchanged.
            _pushDisabled.postValue(!it)
        }
        // The busy flag is cleared after loading whether or not a push setting was present.
        resultLD.postValue(false)
    }

    fun confirmPushChange() {
        // Only an explicit true re-enables push; null or false raises the confirmation request
        // instead.
        if (_pushDisabled.value == true) {

            resultLD.postValue(true)
            pushManager().enablePush {
                if (it) {
                    // The paused state changes only when the manager reports success; on failure
                    // it stays as it was.
                    _pushDisabled.postValue(false)
                }
                resultLD.postValue(false)
            }

        } else _confirmRequired.postValue(true)
    }

    fun resetConfirm() {
        // Setting the flag back to false keeps observers from acting on the same confirmation
        // again.
        _confirmRequired.postValue(false)
    }

    fun awaitPushResult(delay: Long) {
        resultLD.postValue(true)
        // The delay is passed unchanged to disablePush, and paused becomes true only when that
        // call succeeds.
        pushManager().disablePush(delay) {
            if (it) {
                _pushDisabled.postValue(true)
            }
            resultLD.postValue(false)
        }
    }


}
