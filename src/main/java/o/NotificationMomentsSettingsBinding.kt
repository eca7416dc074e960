/*
 * Abstract data-binding base for the moments notification settings layout: a progress bar and two
 * three-way setting views, plus the bound view model. Both inflate overloads end in
 * inflateInternal with fragment_notification_moments_settings; the shorter one supplies
 * DataBindingUtil's default component.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belsarel.R
import com.belsarel.android.notification.NotificationTripleSettingView
import common.MomentsNotificationSettingsViewModel as NotificationMomentsViewModel

/**
 * The ProgressBar argument settingView is stored as progressBar; the two
 * NotificationTripleSettingView arguments keep their names.
 */
abstract class NotificationMomentsSettingsBinding protected constructor(`object`: Any?, view: View?, intValue: Int, settingView: ProgressBar, settingOne: NotificationTripleSettingView, settingTwo: NotificationTripleSettingView) : ViewDataBinding(`object`, view, intValue) {
    @Bindable
    @JvmField
    protected var model: NotificationMomentsViewModel? = null

    val progressBar: ProgressBar
    val settingOne: NotificationTripleSettingView
    val settingTwo: NotificationTripleSettingView

    abstract fun setModel(model: NotificationMomentsViewModel?)

    companion object {
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            root: ViewGroup?,
            attachToRoot: Boolean
        ): NotificationMomentsSettingsBinding {
            // Delegates with the default DataBindingComponent.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent())
        }

        @Deprecated("Deprecated in Java")
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            root: ViewGroup?,
            attachToRoot: Boolean,
            dataBindingComponent: Any?
        ): NotificationMomentsSettingsBinding {
            // Inflates fragment_notification_moments_settings and returns the generated binding
            // for it.
            return ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_notification_moments_settings,
                root, attachToRoot, dataBindingComponent
            )
        }
    }

    init {
        progressBar = settingView
        this.settingOne = settingOne
        this.settingTwo = settingTwo
    }
}
