/*
 * Abstract data-binding base for the followers notification settings layout, holding one binary
 * setting view, a progress bar and the bound view model. inflate produces the generated binding
 * for fragment_notification_followers_settings through the data-binding framework, optionally with
 * a given DataBindingComponent.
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
import com.belsarel.android.notification.NotificationBinarySettingView
import core.FollowersNotificationSettingsViewModel as NotificationFollowersViewModel

/**
 * switchView is exposed as settingOne, and progressView as progressBar.
 */
abstract class NotificationFollowersSettingsBinding protected constructor(`object`: Any?, view: View?, intValue: Int, switchView: NotificationBinarySettingView, progressView: ProgressBar) : ViewDataBinding(`object`, view, intValue) {
    @Bindable
    @JvmField
    protected var model: NotificationFollowersViewModel? = null

    val settingOne: NotificationBinarySettingView
    val progressBar: ProgressBar

    /**
     * Concrete generated subclasses store the model and schedule a rebind here.
     */
    abstract fun setModel(model: NotificationFollowersViewModel?)

    companion object {
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            root: ViewGroup?,
            attachToRoot: Boolean
        ): NotificationFollowersSettingsBinding {
            // Uses DataBindingUtil's default component, which is null unless the app has
            // registered one.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent())
        }

        @Deprecated("Deprecated in Java")
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            root: ViewGroup?,
            attachToRoot: Boolean,
            dataBindingComponent: Any?
        ): NotificationFollowersSettingsBinding {
            // Inflates fragment_notification_followers_settings and returns the binding generated
            // for it; attachToRoot is passed straight through.
            return ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_notification_followers_settings,
                root, attachToRoot, dataBindingComponent
            )
        }
    }

    init {
        settingOne = switchView
        progressBar = progressView
    }
}
