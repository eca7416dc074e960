package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel

import common.MomentsNotificationSettingsViewModel
import core.NotificationBaseSettingsFragment
import o.AnalyticsTracker
import o.NotificationMomentsSettingsBinding

class MomentNotificationSettingsFragment : NotificationBaseSettingsFragment() {

    /**
     * This returns the viewModels()-scoped instance, created lazily on first access and kept
     * across configuration changes.
     */
    override fun viewModel(): NotificationBaseSettingsViewModel = nightMode
    private val viewModel: MomentsNotificationSettingsViewModel by viewModels()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NotificationMomentsSettingsBinding.inflate(inflater, container, false).apply {
            setModel(nightMode)
            // Setting the fragment's view as lifecycle owner lets bound LiveData update the views
            // only while that view is active.
            lifecycleOwner = this@MomentNotificationSettingsFragment.viewLifecycleOwner
            settingOne.setListener {
                nightMode.setMessages(it)
            }
            settingTwo.setListener {
                nightMode.setRates(it)
            }
            AnalyticsTracker.trackScreen(this@MomentNotificationSettingsFragment, Screen.MOMENTS_NOTIFICATION_SETTINGS)
        }
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    val nightMode: MomentsNotificationSettingsViewModel
        get() = viewModel
}
