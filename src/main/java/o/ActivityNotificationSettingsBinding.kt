package o

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import app.PushNotificationViewModel
import com.belsarel.R

/**
 * The binding of activity_notification_settings (o.MainActivity): its progress bar shows while the
 * view model's push request runs.
 */
class ActivityNotificationSettingsBinding private constructor(val root: View) {

    private val progressBar: ProgressBar = root.findViewById(R.id.notificationSettingsProgressBar)
    private var lifecycleOwner: LifecycleOwner? = null

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    internal fun setViewModel(viewModel: PushNotificationViewModel) {
        lifecycleOwner?.let { owner ->
            viewModel.resultLD.observe(owner) { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityNotificationSettingsBinding(inflater.inflate(R.layout.activity_notification_settings, null, false))
    }
}
