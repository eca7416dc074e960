package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel
import core.NotificationBaseSettingsFragment

/**
 * The chat notification settings (the settings list's chat category): message requests, messages, video chats, calls
 * and group requests, on the bound form (o.NotificationSettingsBinding, for
 * fragment_notification_chat_settings) and view model (o.ChatNotificationSettingsViewModel). A separate
 * chat screen, o/NotificationSettingsFragment.3.kt, is another form under the category list's name.
 */
class ChatNotificationSettingsFragment : NotificationBaseSettingsFragment() {

    private val viewModel: ChatNotificationSettingsViewModel by viewModels()

    override fun viewModel(): NotificationBaseSettingsViewModel = viewModel

    // Each row takes the category the bound form shows on it.
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        NotificationChatSettingsBinding.inflate(inflater, container, false).apply {
            setModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
            settingOne.setListener { viewModel.setGroupRequests(it) }
            settingTwo.setListener { viewModel.setMessage(it) }
            settingThree.setListener { viewModel.setMessageRequest(it) }
            settingFour.setListener { viewModel.setVideoChats(it) }
            settingFive.setListener { viewModel.setCalls(it) }
        }.root
}
