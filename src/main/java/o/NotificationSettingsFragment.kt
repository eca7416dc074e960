/*
 * Shows notification settings switches bound through data binding to a view-model scoped to this
 * fragment. Creating the content view inflates the layout, attaches the view-model and the
 * lifecycle owner, connects each of the seven switches to its matching update method, then
 * requests navigation. The same view-model is handed to the base class as its settings view-model.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel

class NotificationSettingsFragment : BaseFragment() {

    val viewModel: NotificationSettingsViewModel by viewModels()

    override fun onCreateContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = FragmentNotificationSettingsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData expressions in the layout refresh the views
        // while this fragment is active.
        binding.lifecycleOwner = this
        // Each switch passes its config to its own update method, so switchN maps to
        // updateSwitchN.
        binding.switch1.setListener { config -> viewModel.updateSwitch1(config) }
        binding.switch2.setListener { config -> viewModel.updateSwitch2(config) }
        binding.switch3.setListener { config -> viewModel.updateSwitch3(config) }
        binding.switch4.setListener { config -> viewModel.updateSwitch4(config) }
        binding.switch5.setListener { config -> viewModel.updateSwitch5(config) }
        binding.switch6.setListener { config -> viewModel.updateSwitch6(config) }
        binding.switch7.setListener { config -> viewModel.updateSwitch7(config) }
        // Navigation is requested every time the content view is created, before the root is
        // returned.
        NavigationHelper.navigateTo(
            this,
            NavigationTarget.POST_NOTIFICATION_SETTINGS
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getSettingsViewModel(): NotificationBaseSettingsViewModel {
        return viewModel
    }

}
