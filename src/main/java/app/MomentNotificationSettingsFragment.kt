package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel

import o.`AppCompatDelegate$NightMode`
import o.`SearchView$OnQueryTextListener`

class MomentNotificationSettingsFragment : NotificationBaseSettingsFragment() {

    /**
     * This returns the viewModels()-scoped instance, created lazily on first access and kept
     * across configuration changes.
     */
    override fun settingsViewModel(): NotificationBaseSettingsViewModel = nightMode
    private val viewModel: `AppCompatDelegate$NightMode` by viewModels()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = `SearchView$OnQueryTextListener`.value(inflater, container, false).apply {
            ClientTransaction(nightMode)
            // Setting the fragment as lifecycle owner lets bound LiveData update the views only
            // while the fragment is active.
            lifecycleOwner = this@MomentNotificationSettingsFragment
            getActivityToken.setListener {
                nightMode.SuppressLint(it)
            }
            value.setListener {
                nightMode.value(it)
            }
            setupScreen(Screen.MOMENTS_NOTIFICATION_SETTINGS)
        }
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    val nightMode: `AppCompatDelegate$NightMode`
        get() = viewModel
}
