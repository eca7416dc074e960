package o

import android.view.View
import android.widget.ProgressBar
import androidx.databinding.Bindable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.belsarel.android.notification.NotificationTripleSettingView
import com.belsarel.android.notification.model.NotificationConfig

/**
 * The eight-row notification settings form (o.ConnectionState.TripleSettingBinding) reads its model as
 * NotificationTripleViewModel: the post settings' view model, with eight configs and the editing switch.
 */
typealias NotificationTripleViewModel = NotificationPostSettingsViewModel

// The binding reads the eight post categories as config1..config8, in the order the view model declares them,
// and the editing state that enables them as switchDiscount (as the chat settings binding does).
val NotificationPostSettingsViewModel.config1: LiveData<NotificationConfig> get() = commentOnTaggedPost
val NotificationPostSettingsViewModel.config2: LiveData<NotificationConfig> get() = commentPost
val NotificationPostSettingsViewModel.config3: LiveData<NotificationConfig> get() = mentionComment
val NotificationPostSettingsViewModel.config4: LiveData<NotificationConfig> get() = rates
val NotificationPostSettingsViewModel.config5: LiveData<NotificationConfig> get() = share
val NotificationPostSettingsViewModel.config6: LiveData<NotificationConfig> get() = taggedPost
val NotificationPostSettingsViewModel.config7: LiveData<NotificationConfig> get() = ultraRates
val NotificationPostSettingsViewModel.config8: LiveData<NotificationConfig> get() = ultraRatesReply
val NotificationPostSettingsViewModel.switchDiscount: LiveData<Boolean> get() = editingData()

/**
 * The abstract half of the eight-row form: one progress bar and eight NotificationTripleSettingView rows, in the
 * order the concrete binding passes them.
 */
abstract class TripleSettingBindingBase protected constructor(
    `object`: Any?, view: View?, intValue: Int,
    val settingTwo: NotificationTripleSettingView,
    val progressBar: ProgressBar,
    val settingFour: NotificationTripleSettingView,
    val settingFive: NotificationTripleSettingView,
    val settingSix: NotificationTripleSettingView,
    val settingSeven: NotificationTripleSettingView,
    val settingEight: NotificationTripleSettingView,
    val settingNine: NotificationTripleSettingView,
    val settingTen: NotificationTripleSettingView
) : ViewDataBinding(`object`, view, intValue) {
    @Bindable
    @JvmField
    protected var model: NotificationTripleViewModel? = null

    abstract fun setModel(viewModel: NotificationTripleViewModel?)
}
