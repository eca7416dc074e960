package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belsarel.R
import com.belsarel.android.notification.NotificationTripleSettingView
import core.FollowersNotificationSettingsViewModel

/**
 * The binding of notification_settings, the followers notification settings (o.NotificationBaseSettingsFragment): its one
 * setting shows the view model's choice and takes changes while the screen is being edited. The fragment names it
 * NotificationSettingsBinding (an import alias there): that name is taken by the chat settings binding.
 */
class FollowersNotificationSettingsBinding private constructor(val root: View) {

    val notificationList: NotificationTripleSettingView = root.findViewById(R.id.notificationList)

    var viewModel: FollowersNotificationSettingsViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            val model = viewModel ?: return
            if (owner == null) return
            model.followersData.observe(owner) { notificationList.setSelected(it) }
            model.editingData().observe(owner) { notificationList.isEnabled = it }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
            FollowersNotificationSettingsBinding(inflater.inflate(R.layout.notification_settings, container, attachToRoot))
    }
}
