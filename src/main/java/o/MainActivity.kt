package o

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.PushNotificationViewModel
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel
import com.belsarel.R

/**
 * The notification settings host: o.NotificationSettingsFragment and the category screens it opens
 * in a navigation host, under the progress bar of the push switch's view model, which the host
 * gives its settings repository as the fragment is made.
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityNotificationSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is NotificationSettingsFragment) {
                    ViewModelProvider(f).get(PushNotificationViewModel::class.java).repository = NotificationSettingsRepository()
                }
            }
        }, true)
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        binding.setLifecycleOwner(this)
        setContentView(binding.root)
        val host = supportFragmentManager.findFragmentById(R.id.notificationSettingsNavHost) as NavHostFragment
        host.navController.setGraph(R.navigation.notification_settings_nav_graph)
    }

    /** Gives the category screens' view models (core.NotificationBaseSettingsFragment's) their repository. */
    fun component() = NotificationSettingsComponent

    companion object {
        /** The graph's start: the settings screen. */
        fun startDestinationId() = R.id.notificationSettingsFragment
    }
}

/** The settings host's injector: a category's view model gets its repository through the member injector. */
object NotificationSettingsComponent {
    fun inject(viewModel: NotificationBaseSettingsViewModel) {
        NotificationBaseSettingsViewModelMembersInjector.injectRepository(viewModel, NotificationSettingsRepository())
    }
}
