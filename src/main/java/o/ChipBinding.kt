/*
 * Data binding for a layout whose one view is a Chip, with no bound variables. The secondary
 * constructor maps the root into one slot, whose first entry is the Chip. Init clears the Chip's
 * tag, tags the root and schedules a first pass that only resets the dirty flag.
 */
package o

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.chip.Chip

open class ChipBinding private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<out Any?>
) : ChipItemBinding(bindingComponent, root, 0, bindings[0] as Chip) {
    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts? = null
        private val viewsWithIds: SparseIntArray? = null
    }

    /**
     * Starts at -1 so the binding counts as pending before init runs; invalidateAll sets it to 1
     * and executeBindings to 0.
     */
    private var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds))

    /**
     * Reports success for every variable id and ignores the value.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return true
    }

    init {
        chip.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1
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

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
    }

}
