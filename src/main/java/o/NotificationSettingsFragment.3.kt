/*
 * Builds the notification settings screen. It inflates a data-bound layout tied to the view model
 * and sends each of the five switch changes to the matching view model setter. It also records a
 * tracked screen view before returning the root view.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

class NotificationSettingsFragment: BaseFragment() {

    override val viewModel: NotificationSettingsViewModel
        get() = viewModelLazy.value

    /**
     * viewModels() creates the view model lazily, scoped to this fragment, on the first read of
     * value.
     */
    private val viewModelLazy = viewModels<NotificationSettingsViewModel>()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NotificationSettingsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.chatSwitch.setListener {
            viewModel.setChatEnabled(it)
        }
        binding.pushSwitch.setListener {
            viewModel.setPushEnabled(it)
        }
        binding.emailSwitch.setListener {
            viewModel.setEmailEnabled(it)
        }
        binding.smsSwitch.setListener {
            viewModel.setSmsEnabled(it)
        }
        binding.soundSwitch.setListener {
            viewModel.setSoundEnabled(it)
        }
        track(TrackedScreen.CHAT_NOTIFICATION_SETTINGS)
        return binding.root
    }
}
