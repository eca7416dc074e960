/*
 * Provides the followers notification settings screen to the base fragment. viewModel returns a
 * followers view model scoped to this fragment. createContentView inflates the binding, attaches
 * that view model, forwards list changes to updateFollowers and records a screen view.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel
import core.FollowersNotificationSettingsViewModel
import core.NotificationBaseSettingsFragment as BaseNotificationSettingsFragment
import o.FollowersNotificationSettingsBinding as NotificationSettingsBinding

class NotificationBaseSettingsFragment : BaseNotificationSettingsFragment() {

    val settingsViewModel: FollowersNotificationSettingsViewModel by
    viewModels()

    override fun viewModel(): NotificationBaseSettingsViewModel {
        return settingsViewModel
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = NotificationSettingsBinding.inflate(inflater, container, false)
        binding.viewModel = settingsViewModel
        // The view lifecycle owner lets LiveData bound in the layout update the views and stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.notificationList.setListener { config ->
            settingsViewModel.updateFollowers(config)
        }
        // This runs on each createContentView call, so every recreation of the view logs the
        // screen again.
        trackScreen(
            this,
            AnalyticsScreen.FOLLOWERS_NOTIFICATION_SETTINGS
        )
        return binding.root
    }
}
