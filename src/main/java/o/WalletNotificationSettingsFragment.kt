package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel
import core.NotificationBaseSettingsFragment

/**
 * The wallet notification settings (the settings list's wallet category): gems received, shop orders and gem sales,
 * on the binding (o.ConnectionState.NotificationWalletSettingsBinding) and view model.
 */
class WalletNotificationSettingsFragment : NotificationBaseSettingsFragment() {

    private val viewModel: WalletNotificationSettingsViewModel by viewModels()

    override fun viewModel(): NotificationBaseSettingsViewModel = viewModel

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConnectionState.NotificationWalletSettingsBinding.inflate(inflater, container, false).apply {
            setModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
            settingOne.setListener { viewModel.setRecieveGems(it) }
            settingTwo.setListener { viewModel.setShopOrders(it) }
            settingThree.setListener { viewModel.setSellYourGemsStatus(it) }
        }.root
}
