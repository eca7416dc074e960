package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belsarel.R
import shared.BaseNotificationSettingsBinding

/**
 * The binding of fragment_notification_settings as the settings screen names it: the first commit's data binding
 * shared.NotificationSettingsBinding (the mapper gives it the layout), on its view model's loading, error and paused push.
 */
object FragmentNotificationSettingsBinding {
    fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): BaseNotificationSettingsBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_notification_settings, container, attachToRoot)
}
