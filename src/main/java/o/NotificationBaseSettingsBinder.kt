/*
 * Declares one bind method that takes the base notification settings view model, marked
 * ViewModelBinding.
 */
package o

import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel

@ViewModelBinding
interface NotificationBaseSettingsBinder {

    fun bind(viewModel: NotificationBaseSettingsViewModel)

}
