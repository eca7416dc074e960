package o

import android.view.View
import androidx.databinding.DataBindingComponent
import com.belsarel.R

/**
 * The bound form of fragment_notification_wallet_settings (what the data-binding compiler makes): the three settings
 * show the model's choices and take changes only while the screen is edited; the progress bar shows while loading.
 */
class NotificationWalletSettingsBindingImpl(component: DataBindingComponent?, root: View) :
    ConnectionState.NotificationWalletSettingsBinding(component, root, 5, root.findViewById(R.id.progressBar), root.findViewById(R.id.settingOne),
        root.findViewById(R.id.settingTwo), root.findViewById(R.id.settingThree)) {

    private var dirty = true

    override fun setModel(viewModel: WalletNotificationSettingsViewModel?) {
        this.model = viewModel
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        dirty = true
        return true
    }

    override fun executeBindings() {
        dirty = false
        val model = model ?: return
        updateLiveDataRegistration(0, model.getRecieveGemsLiveData())
        updateLiveDataRegistration(1, model.getShopOrdersLiveData())
        updateLiveDataRegistration(2, model.getSellYourGemsStatusLiveData())
        updateLiveDataRegistration(3, model.editingData())
        updateLiveDataRegistration(4, model.loading())
        settingOne.setSelected(model.getRecieveGemsLiveData().value)
        settingTwo.setSelected(model.getShopOrdersLiveData().value)
        settingThree.setSelected(model.getSellYourGemsStatusLiveData().value)
        settingOne.isEnabled = model.isEditing()
        settingTwo.isEnabled = model.isEditing()
        settingThree.isEnabled = model.isEditing()
        progressBar.visibility = if (model.loading().value == true) View.VISIBLE else View.GONE
    }
}
