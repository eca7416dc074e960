/*
 * Abstract data-binding base for the chat notification settings layout. It keeps typed references
 * to five binary setting views and a progress bar, and holds the bound view model in model. The
 * static inflate methods inflate fragment_notification_chat_settings through the data-binding
 * framework, which returns the concrete generated class for that layout.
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
import o.ChatNotificationSettingsViewModel as NotificationSettingsViewModel

/**
 * Parameter names differ from the properties: switchThird becomes settingFour, switchFourth
 * becomes settingFive, and progressView becomes progressBar.
 */
abstract class NotificationChatSettingsBinding protected constructor(`object`: Any?, view: View?, intValue: Int, settingOne: NotificationBinarySettingView, settingTwo: NotificationBinarySettingView,
                                                                     progressView: ProgressBar, settingThree: NotificationBinarySettingView, switchThird: NotificationBinarySettingView, switchFourth: NotificationBinarySettingView) : ViewDataBinding(`object`, view, intValue) {
    /**
     * Written by the subclass's setModel and read in its executeBindings.
     */
    @Bindable
    @JvmField
    protected var model: NotificationSettingsViewModel? = null

    val settingOne: NotificationBinarySettingView
    val settingTwo: NotificationBinarySettingView
    val progressBar: ProgressBar
    val settingThree: NotificationBinarySettingView
    val settingFour: NotificationBinarySettingView
    val settingFive: NotificationBinarySettingView

    /**
     * NotificationSettingsBinding implements this by storing the model, setting a dirty bit and
     * requesting a rebind.
     */
    abstract fun setModel(model: NotificationSettingsViewModel?)

    companion object {
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            root: ViewGroup?,
            attachToRoot: Boolean
        ): NotificationChatSettingsBinding {
            // Delegates with DataBindingUtil's default component.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent())
        }

        @Deprecated("Deprecated in Java")
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            root: ViewGroup?,
            attachToRoot: Boolean,
            dataBindingComponent: Any?
        ): NotificationChatSettingsBinding {
            // Inflates fragment_notification_chat_settings and returns its generated binding;
            // attachToRoot is passed straight through.
            return ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_notification_chat_settings, root,
                attachToRoot, dataBindingComponent
            )
        }
    }

    init {
        this.settingOne = settingOne
        this.settingTwo = settingTwo
        progressBar = progressView
        this.settingThree = settingThree
        settingFour = switchThird
        settingFive = switchFourth
    }
}
