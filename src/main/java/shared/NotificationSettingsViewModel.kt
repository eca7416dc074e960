package shared

import androidx.lifecycle.MutableLiveData

/**
 * What the notification settings screen's binding (shared.NotificationSettingsBinding) reads from its view model
 * (app.PushNotificationViewModel): loading, a failed load, and the push switch (checked while push is paused).
 */
interface NotificationSettingsViewModel {
    val loading: MutableLiveData<Boolean>
    val error: MutableLiveData<Boolean>
    val checked: MutableLiveData<Boolean>
}
