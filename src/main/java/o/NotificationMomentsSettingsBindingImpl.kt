package o

import android.view.View
import androidx.databinding.DataBindingComponent
import com.belsarel.R
import common.MomentsNotificationSettingsViewModel

/**
 * The bound form of fragment_notification_moments_settings (what the data-binding compiler makes): the messages and
 * rates settings show the model's choices and take changes only while the screen is edited; the progress bar shows
 * while a save is out.
 */
class NotificationMomentsSettingsBindingImpl(component: DataBindingComponent?, root: View) :
    NotificationMomentsSettingsBinding(component, root, 4, root.findViewById(R.id.progressBar), root.findViewById(R.id.settingOne), root.findViewById(R.id.settingTwo)) {

    private var dirty = true

    override fun setModel(model: MomentsNotificationSettingsViewModel?) {
        this.model = model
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
        updateLiveDataRegistration(0, model.messagesLiveData)
        updateLiveDataRegistration(1, model.ratesLiveData)
        updateLiveDataRegistration(2, model.editingData())
        updateLiveDataRegistration(3, model.savingState())
        settingOne.setSelected(model.messagesLiveData.value)
        settingTwo.setSelected(model.ratesLiveData.value)
        settingOne.isEnabled = model.isEditing()
        settingTwo.isEnabled = model.isEditing()
        progressBar.visibility = if (model.savingState().value == true) View.VISIBLE else View.GONE
    }
}
