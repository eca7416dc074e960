/*
 * Declares a four-value connection-state enum and, nested inside it, several view-binding types
 * that never refer to it. Three abstract data-binding bases hold typed view references; two of
 * them also hold a bindable field with an abstract setter. ExplorePostImageBinding binds one
 * required image inside a ConstraintLayout root. SpacingItemDecoration gives each RecyclerView
 * item the same reduced offset on all sides. TripleSettingBinding is the only concrete data
 * binding here: it observes ten LiveData values of its model, records each change as a bit in
 * mDirtyFlags, and on executeBindings pushes only the affected values into its setting views and
 * progress bar.
 */
package o

import android.graphics.Rect
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Bindable
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belsarel.R
import com.belsarel.android.notification.NotificationBinarySettingView
import com.belsarel.android.notification.NotificationTripleSettingView
import com.belsarel.android.notification.model.NotificationConfig
import com.belsarel.service.repository.post.LivePost
import de.hdodenhof.circleimageview.CircleImageView
import o.WalletNotificationSettingsViewModel as NotificationWalletViewModel

/**
 * Ordinals follow declaration order, from CONNECTION_LOST at 0 to CONNECTING at 3.
 */
enum class ConnectionState {
    CONNECTION_LOST, DISCONNECTED, CONNECTED, CONNECTING;

    /**
     * Abstract data-binding base holding a title, a subtitle and a radio group with two buttons; a
     * concrete subclass passes in the view instances.
     */
    abstract class RadioOptionsBinding protected constructor(o: Any?, p1: View?, p2: Int, val titleTextView: TextView, val firstRadio: RadioButton, val radioGroup: RadioGroup, val subtitleTextView: TextView, val secondRadio: RadioButton) :
        ViewDataBinding(o, p1, p2)

    /**
     * ViewBinding over a layout whose root is a ConstraintLayout with one required image child.
     */
    class ExplorePostImageBinding private constructor(rootView: ConstraintLayout, val postImage: ImageView) : ViewBinding {
        private val rootView: ConstraintLayout

        override fun getRoot(): View {
            return rootLayout
        }

        val rootLayout: ConstraintLayout
            get() = rootView

        companion object {
            /**
             * Inflates with no parent, so the root gets no layout params from a parent and is not
             * attached.
             */
            fun inflate(inflater: LayoutInflater): ExplorePostImageBinding {
                return inflate(inflater, null, false)
            }

            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ExplorePostImageBinding {
                // Always inflates with attachToRoot false, then adds the view by hand, so bind
                // receives the inflated root rather than the parent.
                val root: View = inflater.inflate(R.layout.item_explore_post_image, parent, false)
                if (attachToParent) {
                    // The !! throws NullPointerException if attachToParent is true but parent is
                    // null.
                    parent!!.addView(root)
                }
                return bind(root)
            }

            fun bind(rootView: View): ExplorePostImageBinding {
                // A raw numeric id locates the image; findChildViewById does not match the root
                // view itself.
                val postImage = ViewBindings.findChildViewById<ImageView>(rootView, 2131363558)
                if (postImage == null) {
                    // getResourceName turns the id into its full resource name for the error
                    // message.
                    val missingId = rootView.resources.getResourceName(2131363558)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                // Throws ClassCastException if the inflated root is not a ConstraintLayout.
                return ExplorePostImageBinding(rootView as ConstraintLayout, postImage)
            }
        }

        init {
            this.rootView = rootView
        }
    }

    /**
     * Abstract base for the wallet notification settings layout: a progress bar and three binary
     * setting views, with the bound view model kept in model.
     */
    abstract class NotificationWalletSettingsBinding protected constructor(
        o: Any?,
        p1: View?,
        p2: Int,
        val progressBar: ProgressBar,
        val settingOne: NotificationBinarySettingView,
        val settingTwo: NotificationBinarySettingView,
        val settingThree: NotificationBinarySettingView
    ) :
        ViewDataBinding(o, p1, p2) {
        /**
         * Written by the concrete subclass's setModel; protected, so only binding subclasses read
         * it.
         */
        @Bindable
        @JvmField
        protected var model: NotificationWalletViewModel? = null

        abstract fun setModel(viewModel: NotificationWalletViewModel?)

        companion object {
            @JvmStatic
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotificationWalletSettingsBinding {
                return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent())
            }

            @Deprecated("Deprecated in Java")
            @JvmStatic
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean, component: Any?): NotificationWalletSettingsBinding {
                // inflateInternal inflates fragment_notification_wallet_settings and returns the
                // binding class generated for that layout.
                return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_wallet_settings, parent, attachToParent, component)
            }
        }

    }

    /**
     * Abstract base for a live post card, keeping its avatar, image, text, divider and counter
     * views; the bound post goes through setPost.
     */
    abstract class LivePostCardBinding protected constructor(o: Any?, p1: View?, p2: Int, val avatarImage: CircleImageView, val cardView: CardView, val imageView: ImageView, val titleTextView: TextView, val descriptionTextView: TextView, val divider: View, val timeTextView: TextView, val likesTextView: TextView) :
        ViewDataBinding(o, p1, p2) {
        /**
         * Holds the post last given to setPost.
         */
        @Bindable
        @JvmField
        protected var post: LivePost? = null

        abstract fun setPost(impl: LivePost?)

    }

    /**
     * Gives each non-excluded item the constructor offset on every side, scaled down by 1.5.
     */
    class SpacingItemDecoration(offset: Int) : RecyclerView.ItemDecoration() {

        private val leftValue: Int
        private val rightValue: Int
        private val bottomValue: Int
        private val topValue: Int
        /**
         * Adapter positions that get no offset; null excludes nothing.
         */
        private var excluded: IntArray? = null


        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Can be RecyclerView.NO_POSITION (-1) for a view being removed; that value goes
            // through the same exclusion check as any other.
            val position = parent.getChildAdapterPosition(view)
            if (isExcluded(position)) {
                // RecyclerView zeroes outRect before calling each decoration, so an excluded item
                // gets no spacing from this one.
                return
            }
            // Divides by 1.5 and truncates: an offset of 10 gives 6 on each side (6.67 cut to 6),
            // and 3 gives 2.
            val halfOffsetLeft = (leftValue / 1.5).toInt()
            val halfOffsetRight = (rightValue / 1.5).toInt()
            val halfOffsetBottom = (bottomValue / 1.5).toInt()
            val halfOffsetTop = (topValue / 1.5).toInt()
            outRect.left = halfOffsetLeft
            outRect.right = halfOffsetRight
            outRect.bottom = halfOffsetBottom
            outRect.top = halfOffsetTop
        }

        /**
         * Linear scan of excluded: duplicate entries change nothing, and a null array returns
         * false at once.
         */
        private fun isExcluded(childAdapterPosition: Int): Boolean {
            if (excluded == null) {
                return false
            }
            for (i in excluded!!) {
                if (i == childAdapterPosition) {
                    return true
                }
            }
            return false
        }

        /**
         * All four sides take the single constructor offset.
         */
        init {
            leftValue = offset
            rightValue = offset
            bottomValue = offset
            topValue = offset
        }
    }

    /**
     * Concrete data binding for a ConstraintLayout root holding eight
     * NotificationTripleSettingView rows and a progress bar. mapBindings collects the ten views
     * into children, with index 0 as the root. The casts pass the other nine to
     * TripleSettingBindingBase in the order its constructor takes them.
     */
    class TripleSettingBinding private constructor(component: DataBindingComponent?, view: View, children: Array<Any?>) : TripleSettingBindingBase(component, view, 10, children[6] as NotificationTripleSettingView, children[9] as ProgressBar, children[7] as NotificationTripleSettingView, children[1] as NotificationTripleSettingView, children[8] as NotificationTripleSettingView, children[4] as NotificationTripleSettingView, children[5] as NotificationTripleSettingView, children[3] as NotificationTripleSettingView, children[2] as NotificationTripleSettingView) {
        /**
         * Bits 0x1 to 0x200 stand for local fields 0 to 9, 0x400 for a new model and 0x800 for
         * invalidateAll. The -1 start value is replaced when init calls invalidateAll.
         */
        private var mDirtyFlags: Long = -1L
        /**
         * children[0]; used only so init can clear its tag.
         */
        private val rootLayout: ConstraintLayout

        /**
         * mapBindings walks the inflated tree and fills a ten-slot array. With no includes and no
         * id map, every slot is found through the binding tags written into the layout.
         */
        constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 10, sIncludes, sViewsWithIds))

        init {
            // The tags were needed only so mapBindings could find these views; clearing them
            // leaves the tag field free for app code.
            settingTwo.tag = null
            progressBar.tag = null
            rootLayout = children[0] as ConstraintLayout
            rootLayout.tag = null
            settingFour.tag = null
            settingFive.tag = null
            settingSix.tag = null
            settingSeven.tag = null
            settingEight.tag = null
            settingNine.tag = null
            settingTen.tag = null
            // Records this binding on the root view so DataBindingUtil can later get the binding
            // back from the view.
            setRootTag(view)
            // Sets 0x800 so the first executeBindings pass reads every LiveData and writes every
            // view.
            invalidateAll()
        }

        override fun invalidateAll() {
            synchronized(this) {
                // Overwrites rather than ORs: every mask in executeBindings contains 0x800, so
                // this one bit forces a full rebind.
                mDirtyFlags = 0x800
            }
            requestRebind()
        }

        override fun hasPendingBindings(): Boolean {
            synchronized(this) {
                // True while a recorded change has not yet been applied by executeBindings.
                return if (mDirtyFlags != 0L) {
                    true
                } else {
                    false
                }
            }
        }

        override fun setVariable(variableId: Int, variable: Any?): Boolean {
            var variableSet = true
            // Variable id 24 is the model, the same id setModel passes to notifyPropertyChanged.
            // Other ids are reported as not handled. A value of the wrong type throws
            // ClassCastException.
            if (24 == variableId) {
                setModel(variable as NotificationTripleViewModel?)
            } else {
                variableSet = false
            }
            return variableSet
        }

        override fun setModel(viewModel: NotificationTripleViewModel?) {
            // Bit 0x400 is in every mask, so a new model, or null, re-registers all observers and
            // refreshes all views.
            this.model = viewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400
            }
            notifyPropertyChanged(24)
            // requestRebind schedules an executeBindings pass rather than running the bindings
            // inside this call.
            super.requestRebind()
        }

        @Suppress("UNCHECKED_CAST")
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            // localFieldId is the slot passed to updateLiveDataRegistration: 0 is enabled, 1 to 7
            // are config1 to config7, 8 is switchDiscount and 9 is config8. A true result makes
            // the framework request a rebind.
            when (localFieldId) {
                0 -> {
                    return onChangeEnabled(`object` as MutableLiveData<Boolean>, fieldId)
                }
                1 -> {
                    return onChangeConfig1(`object` as MutableLiveData<NotificationConfig>, fieldId)
                }
                2 -> {
                    return onChangeConfig2(`object` as MutableLiveData<NotificationConfig>, fieldId)
                }
                3 -> {
                    return onChangeConfig3(`object` as MutableLiveData<NotificationConfig>, fieldId)
                }
                4 -> {
                    return onChangeConfig4(`object` as MutableLiveData<NotificationConfig>, fieldId)
                }
                5 -> {
                    return onChangeConfig5(`object` as MutableLiveData<NotificationConfig>, fieldId)
                }
                6 -> {
                    return onChangeConfig6(`object` as MutableLiveData<NotificationConfig>, fieldId)
                }
                7 -> {
                    return onChangeConfig7(`object` as MutableLiveData<NotificationConfig>, fieldId)
                }
                8 -> {
                    return onChangeSwitch(`object` as MutableLiveData<Boolean>, fieldId)
                }
                9 -> {
                    return onChangeConfig8(`object` as MutableLiveData<NotificationConfig>, fieldId)
                }
            }
            return false
        }

        private fun onChangeEnabled(model: MutableLiveData<Boolean>, fieldId: Int): Boolean {
            // Only fieldId 0, a change of the whole LiveData value, sets the bit. Any other id
            // returns false and schedules nothing.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x01
                }
                return true
            }
            return false
        }

        /**
         * Sets 0x02 for config1, which executeBindings shows in settingEight.
         */
        private fun onChangeConfig1(model: MutableLiveData<NotificationConfig>, fieldId: Int): Boolean {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x02
                }
                return true
            }
            return false
        }

        /**
         * Sets 0x04 for config2, which is shown in settingTwo.
         */
        private fun onChangeConfig2(model: MutableLiveData<NotificationConfig>, fieldId: Int): Boolean {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x04
                }
                return true
            }
            return false
        }

        /**
         * Sets 0x08 for config3, which is shown in settingNine.
         */
        private fun onChangeConfig3(model: MutableLiveData<NotificationConfig>, fieldId: Int): Boolean {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x08
                }
                return true
            }
            return false
        }

        /**
         * Sets 0x10 for config4, which is shown in settingSix.
         */
        private fun onChangeConfig4(model: MutableLiveData<NotificationConfig>, fieldId: Int): Boolean {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10
                }
                return true
            }
            return false
        }

        /**
         * Sets 0x20 for config5, which is shown in settingTen.
         */
        private fun onChangeConfig5(model: MutableLiveData<NotificationConfig>, fieldId: Int): Boolean {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20
                }
                return true
            }
            return false
        }

        /**
         * Sets 0x40 for config6, which is shown in settingFive.
         */
        private fun onChangeConfig6(model: MutableLiveData<NotificationConfig>, fieldId: Int): Boolean {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40
                }
                return true
            }
            return false
        }

        /**
         * Sets 0x80 for config7, which is shown in settingSeven.
         */
        private fun onChangeConfig7(model: MutableLiveData<NotificationConfig>, fieldId: Int): Boolean {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80
                }
                return true
            }
            return false
        }

        /**
         * Sets 0x100 for switchDiscount, which enables or disables all eight setting views.
         */
        private fun onChangeSwitch(model: MutableLiveData<Boolean>, fieldId: Int): Boolean {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100
                }
                return true
            }
            return false
        }

        /**
         * Sets 0x200 for config8, which is shown in settingFour through mask 0xe00.
         */
        private fun onChangeConfig8(model: MutableLiveData<NotificationConfig>, fieldId: Int): Boolean {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200
                }
                return true
            }
            return false
        }

        /**
         * Copies and clears the flags under the lock, then works from the copy, so a change
         * arriving mid-pass sets a fresh bit for the next pass. Each mask is the field's own bit
         * plus 0x400 and 0x800. A single field change therefore touches only its own view, while a
         * new model or invalidateAll touches all of them. Example: config4 posts a value,
         * onFieldChange(4) sets 0x10, and only the 0xc10 blocks run, reading config4 and passing
         * it to settingSix.
         */
        override fun executeBindings() {
            var progressVisibility = 0
            var modelConfig: NotificationConfig? = null
            var modelConfig2: NotificationConfig? = null
            var modelConfig3: NotificationConfig? = null
            var modelConfig4: NotificationConfig? = null
            var modelConfig5: NotificationConfig? = null
            var modelConfig6: NotificationConfig? = null
            var modelConfig7: NotificationConfig? = null
            var modelConfig8: NotificationConfig? = null
            var safeUnboxSwitch = false
            var dirtyFlags: Long = 0
            synchronized(this) {
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
            }
            val model = this.model
            // 0xfff covers all twelve bits this class sets; when none of them is set, nothing is
            // read.
            if (dirtyFlags and 0xfffL != 0L) {
                if (dirtyFlags and 0xc01L != 0L) {
                    // With a null model every LiveData here is null, so its observer is dropped
                    // and its value reads as null.
                    val enabled = model?.enabled
                    // Observing this LiveData sends its later changes to onFieldChange with
                    // localFieldId 0.
                    updateLiveDataRegistration(0, enabled)
                    val safeUnboxEnabled = ViewDataBinding.safeUnbox(enabled?.value)
                    if (dirtyFlags and 0xc01L != 0L) {
                        if (safeUnboxEnabled) {
                            dirtyFlags = dirtyFlags or 0x2000
                        } else {
                            dirtyFlags = dirtyFlags or 0x1000
                        }
                    }
                    // The progress bar is VISIBLE while enabled holds true, and GONE when it is
                    // false or null, since safeUnbox turns null into false.
                    progressVisibility = if (safeUnboxEnabled) View.VISIBLE else View.GONE
                }
                if (dirtyFlags and 0xc02L != 0L) {
                    val config1 = model?.config1
                    updateLiveDataRegistration(1, config1)
                    modelConfig = config1?.value
                }
                if (dirtyFlags and 0xc04L != 0L) {
                    val config2 = model?.config2
                    updateLiveDataRegistration(2, config2)
                    modelConfig2 = config2?.value
                }
                if (dirtyFlags and 0xc08L != 0L) {
                    val config3 = model?.config3
                    updateLiveDataRegistration(3, config3)
                    modelConfig3 = config3?.value
                }
                if (dirtyFlags and 0xc10L != 0L) {
                    val config4 = model?.config4
                    updateLiveDataRegistration(4, config4)
                    modelConfig4 = config4?.value
                }
                if (dirtyFlags and 0xc20L != 0L) {
                    val config5 = model?.config5
                    updateLiveDataRegistration(5, config5)
                    modelConfig5 = config5?.value
                }
                if (dirtyFlags and 0xc40L != 0L) {
                    val config6 = model?.config6
                    updateLiveDataRegistration(6, config6)
                    modelConfig6 = config6?.value
                }
                if (dirtyFlags and 0xc80L != 0L) {
                    val config7 = model?.config7
                    updateLiveDataRegistration(7, config7)
                    modelConfig7 = config7?.value
                }
                if (dirtyFlags and 0xd00L != 0L) {
                    val switchDiscount = model?.switchDiscount
                    updateLiveDataRegistration(8, switchDiscount)
                    safeUnboxSwitch = ViewDataBinding.safeUnbox(switchDiscount?.value)
                }
                if (dirtyFlags and 0xe00L != 0L) {
                    val config8 = model?.config8
                    updateLiveDataRegistration(9, config8)
                    modelConfig8 = config8?.value
                }
            }
            // Writes follow the reads. Config numbers do not match view names: config2 feeds
            // settingTwo, but config8 feeds settingFour.
            if (dirtyFlags and 0xc04L != 0L) {
                settingTwo.setSelected(modelConfig2)
            }
            if (dirtyFlags and 0xd00L != 0L) {
                // switchDiscount gates all eight setting views together; a false or null value, or
                // a missing model, disables them all.
                settingTwo.isEnabled = safeUnboxSwitch
                settingFour.isEnabled = safeUnboxSwitch
                settingFive.isEnabled = safeUnboxSwitch
                settingSix.isEnabled = safeUnboxSwitch
                settingSeven.isEnabled = safeUnboxSwitch
                settingEight.isEnabled = safeUnboxSwitch
                settingNine.isEnabled = safeUnboxSwitch
                settingTen.isEnabled = safeUnboxSwitch
            }
            if (dirtyFlags and 0xc01L != 0L) {
                progressBar.visibility = progressVisibility
            }
            if (dirtyFlags and 0xe00L != 0L) {
                settingFour.setSelected(modelConfig8)
            }
            if (dirtyFlags and 0xc40L != 0L) {
                settingFive.setSelected(modelConfig6)
            }
            if (dirtyFlags and 0xc10L != 0L) {
                settingSix.setSelected(modelConfig4)
            }
            if (dirtyFlags and 0xc80L != 0L) {
                settingSeven.setSelected(modelConfig7)
            }
            if (dirtyFlags and 0xc02L != 0L) {
                settingEight.setSelected(modelConfig)
            }
            if (dirtyFlags and 0xc08L != 0L) {
                settingNine.setSelected(modelConfig3)
            }
            if (dirtyFlags and 0xc20L != 0L) {
                settingTen.setSelected(modelConfig5)
            }
        }

        companion object {
            /**
             * No included layouts and no id-only views, so mapBindings depends on binding tags
             * alone.
             */
            private val sIncludes: ViewDataBinding.IncludedLayouts? = null
            private val sViewsWithIds: SparseIntArray? = null
        }
    }
}
