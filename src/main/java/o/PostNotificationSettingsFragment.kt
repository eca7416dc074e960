package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.belsarel.R
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel
import core.NotificationBaseSettingsFragment

/**
 * The post notification settings (the settings list's posts category): the eight post categories on the
 * bound form (o.ConnectionState.TripleSettingBinding, for fragment_notification_post_settings) and view model
 * (o.NotificationPostSettingsViewModel).
 */
class PostNotificationSettingsFragment : NotificationBaseSettingsFragment() {

    private val viewModel: NotificationPostSettingsViewModel by viewModels()

    override fun viewModel(): NotificationBaseSettingsViewModel = viewModel

    // Each row takes the category the bound form shows on it.
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<TripleSettingBindingBase>(inflater, R.layout.fragment_notification_post_settings, container, false).apply {
            setModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
            settingEight.setListener { viewModel.setCommentOnTaggedPost(it) }
            settingTwo.setListener { viewModel.setCommentPost(it) }
            settingNine.setListener { viewModel.setMentionComment(it) }
            settingSix.setListener { viewModel.setRates(it) }
            settingTen.setListener { viewModel.setShare(it) }
            settingFive.setListener { viewModel.setTaggedPost(it) }
            settingSeven.setListener { viewModel.setUltraRates(it) }
            settingFour.setListener { viewModel.ultraRatesReply.postValue(it) }
        }.root
}
