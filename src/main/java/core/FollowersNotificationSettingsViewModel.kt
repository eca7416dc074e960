/*
 * Keeps the followers notification config in LiveData, fills it from loaded settings and saves it
 * through the base view model's repository. saveData sets the saving state to true, then back to
 * false, either at once when there is no config or in the repository's completion callback.
 */
package core

import androidx.lifecycle.MutableLiveData
import com.belsarel.android.notification.model.NotificationConfig
import com.belsarel.android.notification.repository.res.NotificationSettingsResponse
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel

class FollowersNotificationSettingsViewModel : NotificationBaseSettingsViewModel() {
    private val mFollowersData = MutableLiveData<NotificationConfig>()
    val followersData: MutableLiveData<NotificationConfig>
        get() = mFollowersData

    override fun populateConfigs(settings: NotificationSettingsResponse) {
        // A null followersConfig or followers entry leaves the current value untouched.
        settings.followersConfig?.followers?.let { mFollowersData.postValue(it) }
    }

    override fun saveData() {
        // If there is no data, saving state is reset here, because the update callback never runs.
        savingState().postValue(true)
        // postValue delivers on the main thread later, so value may not yet show a config just
        // posted through updateFollowers.
        if (mFollowersData.value == null) {
            savingState().postValue(false)
            return
        }
        mFollowersData.value?.let {
            repository().saveFollowersConfig(NotificationSettingsResponse.FollowersConfig(it)) {
                savingState().postValue(false)
            }
        }
    }

    fun updateFollowers(config: NotificationConfig) {
        mFollowersData.postValue(config)
    }
}
