package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import app.PushNotificationViewModel
import com.belsarel.R

/**
 * The binding of fragment_notification_settings: the push switch shows the view model's push state
 * once a lifecycle owner is set.
 */
class FragmentNotificationSettingsBinding private constructor(val root: View) {

    private val pushNotificationSwitch: SwitchCompat = root.findViewById(R.id.pushNotificationSwitch)
    private var viewModel: PushNotificationViewModel? = null

    internal fun setViewModel(viewModel: PushNotificationViewModel) {
        this.viewModel = viewModel
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        viewModel?.pushDisabled?.observe(owner) { pushNotificationSwitch.isChecked = !it }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
            FragmentNotificationSettingsBinding(inflater.inflate(R.layout.fragment_notification_settings, container, attachToRoot))
    }
}
