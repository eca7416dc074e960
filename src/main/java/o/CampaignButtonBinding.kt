/*
 * Binds a label string and a highlighted flag onto three views: a FrameLayout container, a
 * TextView and an accent view. Setters record dirty bits under a lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Construction maps the three views by index and marks everything dirty through
 * invalidateAll.
 */
package o

import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.belsarel.campaigns.R

open class CampaignButtonBinding private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) :
        CampaignItemUserCategoryBinding(bindingComponent, view, 0) {
    // Dirty bits: 0x1 label, 0x2 highlighted, 0x4 full rebind
    private var mDirtyFlags = -1L
    private val container: FrameLayout
    private val labelView: TextView
    private val accentView: View

    /**
     * Maps exactly three views from the root, in the order the init block reads them: container,
     * label, accent.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View): this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds))

    init {
        container = os[0] as FrameLayout
        container.setTag(null)
        labelView = os[1] as TextView
        labelView.setTag(null)
        accentView = os[2] as View
        accentView.setTag(null)
        setRootTag(view)
        // Replaces the initial -1 with the full-rebind bit so the first executeBindings sets every
        // view.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Returns false for any variable id other than label and highlighted, changing nothing.
        var variableSet = true
        if (BR.label == variableId) {
            setLabel(variable as String?)
        } else if (BR.highlighted == variableId) {
            setHighlighted(variable as Boolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setLabel(frame: String?) {
        this.label = frame
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.label)
        super.requestRebind()
    }

    override fun setHighlighted(highlighted: Boolean?) {
        this.highlighted = highlighted
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.highlighted)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val label: String?
        val highlighted: Boolean?
        var localDirtyFlags = 0L
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter running during the
            // rebind leaves its bit for the next pass.
            localDirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        label = this.label
        highlighted = this.highlighted
        var bindingCallbackBackground = 0
        var bindingCallbackAccentCol = 0
        var setPrecision = 0
        // A null highlighted value unboxes to false, giving the grey background, black text and a
        // hidden accent view.
        val nullRecordHighlighted = ViewDataBinding.safeUnbox(highlighted)
        // Mask 0x6 covers the highlighted bit and the full-rebind bit.
        if (localDirtyFlags and 0x6L != 0L) {
            localDirtyFlags = localDirtyFlags or if (nullRecordHighlighted) 0x10L or 0x40L or 0x100L else 0x8L or 0x20L or 0x80L
            bindingCallbackBackground = getColorFromResource(this.container,
                    if ((nullRecordHighlighted)) R.color.campaign_lighter_blue else R.color.campaign_lightest_grey)
            setPrecision = if (nullRecordHighlighted) View.VISIBLE else View.GONE

            bindingCallbackAccentCol = if (nullRecordHighlighted) getColorFromResource(this.labelView, R.color.campaign_blue) else Color.BLACK
        }
        if (localDirtyFlags and 0x6L != 0L) {
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(bindingCallbackBackground))
            this.labelView.setTextColor(bindingCallbackAccentCol)
            this.accentView.visibility = setPrecision
        }
        // Mask 0x5 covers label and full rebind, so setLabel alone (flags 0x1) updates only the
        // text, while setHighlighted alone (0x2) leaves the text untouched.
        if (localDirtyFlags and 0x5L != 0L) {
            TextViewBindingAdapter.setText(this.labelView, label)
        }
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
