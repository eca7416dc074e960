/*
 * Has one callback per view model type, letting a caller receive the settings, encashment or main
 * view model.
 */
package o

import com.belsarel.android.main.MainViewModel
import com.belsarel.android.settings.viewmodel.SettingsViewModel
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel

interface ViewModelCallbacks {
    fun onSettings(viewModel: SettingsViewModel)
    fun onEncashment(viewModel: EncashmentViewModel)
    fun onMain(viewModel: MainViewModel)
}
