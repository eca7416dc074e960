/*
 * Concrete data binding for the chat notification settings layout, built on
 * NotificationChatSettingsBinding. It observes seven LiveData values of a
 * ChatNotificationSettingsViewModel and records each change as a bit in mDirtyFlags.
 * executeBindings then reads and applies only the values whose own bit, or the model or invalidate
 * bit, is set. Five configs feed the five setting views, switchDiscount enables all five together,
 * and the progress bar follows the LiveData returned by savingState().
 */
package o

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.belsarel.android.notification.NotificationBinarySettingView
import com.belsarel.android.notification.model.NotificationConfig
import o.ChatNotificationSettingsViewModel as NotificationSettingsViewModel

/**
 * mapBindings yields seven slots: 0 is the root ConstraintLayout, 1 to 5 are setting views and 6
 * is the progress bar. The casts reorder them so children[4] becomes settingOne, [5] settingTwo,
 * [1] settingThree, [2] settingFour and [3] settingFive.
 */
class NotificationSettingsBinding private constructor(component: DataBindingComponent?, view: View, children: Array<Any?>) : NotificationChatSettingsBinding(component, view, 7, children[4] as NotificationBinarySettingView, children[5] as NotificationBinarySettingView, children[6] as ProgressBar, children[1] as NotificationBinarySettingView, children[2] as NotificationBinarySettingView, children[3] as NotificationBinarySettingView) {
    /**
     * Bits 0x01 to 0x40 stand for local fields 0 to 6, 0x80 for a new model and 0x100 for
     * invalidateAll; init's invalidateAll replaces the -1 start value.
     */
    private var mDirtyFlags: Long = -1L
    private val rootLayout: ConstraintLayout

    /**
     * With no includes and no id map, all seven slots are filled from binding tags.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds))


    override fun invalidateAll() {
        synchronized(this) {
            // Every executeBindings mask contains 0x100, so this single bit rebinds everything.
            mDirtyFlags = 0x100
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True until executeBindings has consumed every recorded change.
            return if (mDirtyFlags != 0L) true else false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Id 24 is this binding's model variable and other ids return false; a value of another
        // type throws ClassCastException.
        if (24 == variableId) {
            setModel(variable as NotificationSettingsViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setModel(model: NotificationSettingsViewModel?) {
        this.model = model
        synchronized(this) {
            // 0x80 is also in every mask, so a new or null model re-registers every LiveData and
            // refreshes all views.
            mDirtyFlags = mDirtyFlags or 0x80
        }
        notifyPropertyChanged(24)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slots match the ids given to updateLiveDataRegistration: 0 is savingState(), 1 to 5 are
        // config1 to config5, and 6 is switchDiscount. A true result makes the framework request a
        // rebind.
        when (localFieldId) {
            0 -> {
                return this.onChangeEnabled(`object` as MutableLiveData<Boolean?>, fieldId)
            }
            1 -> {
                return this.onChangeConfig1(`object` as MutableLiveData<NotificationConfig?>, fieldId)
            }
            2 -> {
                return this.onChangeConfig2(`object` as MutableLiveData<NotificationConfig?>, fieldId)
            }
            3 -> {
                return this.onChangeConfig3(`object` as MutableLiveData<NotificationConfig?>, fieldId)
            }
            4 -> {
                return this.onChangeConfig4(`object` as MutableLiveData<NotificationConfig?>, fieldId)
            }
            5 -> {
                return this.onChangeConfig5(`object` as MutableLiveData<NotificationConfig?>, fieldId)
            }
            6 -> {
                return this.onChangeEnabled2(`object` as MutableLiveData<Boolean?>, fieldId)
            }
        }
        return false
    }

    private fun onChangeEnabled(Model: MutableLiveData<Boolean?>, fieldId: Int): Boolean {
        // Only fieldId 0, a change of the whole LiveData value, sets the bit; other ids return
        // false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x01
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x02 is config1, shown in settingThree.
     */
    private fun onChangeConfig1(Model: MutableLiveData<NotificationConfig?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x02
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x04 is config2, shown in settingTwo.
     */
    private fun onChangeConfig2(Model: MutableLiveData<NotificationConfig?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x04
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x08 is config3, shown in settingFour.
     */
    private fun onChangeConfig3(Model: MutableLiveData<NotificationConfig?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x08
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x10 is config4, shown in settingFive.
     */
    private fun onChangeConfig4(Model: MutableLiveData<NotificationConfig?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x20 is config5, shown in settingOne.
     */
    private fun onChangeConfig5(Model: MutableLiveData<NotificationConfig?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x40 is switchDiscount, which enables all five settings.
     */
    private fun onChangeEnabled2(Model: MutableLiveData<Boolean?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40
            }
            return true
        }
        return false
    }

    /**
     * The lock guards only the copy-and-clear of mDirtyFlags. The pass then works from the local
     * copy, so a change arriving during it leaves a new bit for the next pass. Example: config3
     * posts, onFieldChange(3) sets 0x08, and only the 0x188 read and the settingFour update run.
     */
    override fun executeBindings() {
        var activityVisibility = 0
        var config1Value: NotificationConfig? = null
        var config2Value: NotificationConfig? = null
        var config3Value: NotificationConfig? = null
        var config4Value: NotificationConfig? = null
        var config5Value: NotificationConfig? = null
        var safeUnboxSafeUnbox = false
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val model = this.model
        // 0x1ff spans all nine bits this class sets; when none is set, nothing is read.
        if (dirtyFlags and 0x1ffL != 0L) {
            if (dirtyFlags and 0x181L != 0L) {
                // Unlike the other sources, this LiveData is obtained by calling savingState() on
                // each pass that reads it. A null model gives null here, which drops the observer
                // and unboxes to false.
                val enabled = model?.savingState()
                updateLiveDataRegistration(0, enabled)
                val safeUnboxEnabled = ViewDataBinding.safeUnbox(enabled?.value)
                if (dirtyFlags and 0x181L != 0L) {
                    if (safeUnboxEnabled) {
                        dirtyFlags = dirtyFlags or 0x400
                    } else {
                        dirtyFlags = dirtyFlags or 0x200
                    }
                }
                // VISIBLE while the saving state is true, and GONE when it is false or null.
                activityVisibility = if (safeUnboxEnabled) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x182L != 0L) {
                val config1 = model?.config1
                updateLiveDataRegistration(1, config1)
                config1Value = config1?.value
            }
            if (dirtyFlags and 0x184L != 0L) {
                val config2 = model?.config2
                updateLiveDataRegistration(2, config2)
                config2Value = config2?.value
            }
            if (dirtyFlags and 0x188L != 0L) {
                val config3 = model?.config3
                updateLiveDataRegistration(3, config3)
                config3Value = config3?.value
            }
            if (dirtyFlags and 0x190L != 0L) {
                val config4 = model?.config4
                updateLiveDataRegistration(4, config4)
                config4Value = config4?.value
            }
            if (dirtyFlags and 0x1a0L != 0L) {
                val config5 = model?.config5
                updateLiveDataRegistration(5, config5)
                config5Value = config5?.value
            }
            // safeUnbox maps a null switchDiscount value, or a missing model, to false.
            if (dirtyFlags and 0x1c0L != 0L) {
                val switchDiscount = model?.switchDiscount
                updateLiveDataRegistration(6, switchDiscount)
                safeUnboxSafeUnbox = ViewDataBinding.safeUnbox(switchDiscount?.value)
            }
        }
        // Writes follow the reads. Config numbers do not line up with view names; config5, for
        // example, goes to settingOne.
        if (dirtyFlags and 0x1a0L != 0L) {
            settingOne.setSelected(config5Value)
        }
        if (dirtyFlags and 0x1c0L != 0L) {
            // All five settings share one enabled state, so they are all disabled while
            // switchDiscount is false or unset.
            settingOne.isEnabled = safeUnboxSafeUnbox
            settingTwo.isEnabled = safeUnboxSafeUnbox
            settingThree.isEnabled = safeUnboxSafeUnbox
            settingFour.isEnabled = safeUnboxSafeUnbox
            settingFive.isEnabled = safeUnboxSafeUnbox
        }
        if (dirtyFlags and 0x184L != 0L) {
            settingTwo.setSelected(config2Value)
        }
        if (dirtyFlags and 0x181L != 0L) {
            progressBar.visibility = activityVisibility
        }
        if (dirtyFlags and 0x182L != 0L) {
            settingThree.setSelected(config1Value)
        }
        if (dirtyFlags and 0x188L != 0L) {
            settingFour.setSelected(config3Value)
        }
        if (dirtyFlags and 0x190L != 0L) {
            settingFive.setSelected(config4Value)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * No id-only views, so every child comes from binding tags.
         */
        private val sViewsWithIds: SparseIntArray? = null
    }

    init {
        // Clearing the binding tags after mapBindings has used them leaves the tag field free for
        // app code.
        this.settingOne.tag = null
        this.settingTwo.tag = null
        progressBar.tag = null
        rootLayout = children[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.settingThree.tag = null
        this.settingFour.tag = null
        this.settingFive.tag = null
        setRootTag(view)
        invalidateAll()
    }
}
