/*
 * Data binding for a four-step indicator layout: a root LinearLayout plus eight text views, an
 * indicator and a name view for each step. The public constructor maps the nine views, handing
 * slots 1 to 8 to the parent and keeping slot 0 as the root. No variables or observed fields are
 * bound, so the dirty flag only records that a rebind was requested. executeBindings clears that
 * flag without touching any view.
 */
package o

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belsarel.campaigns.R

open class StepIndicatorBinding : PageIndicatorBinding {
    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings runs.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(_bindingComponent: DataBindingComponent?, _root: View): this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    private constructor(_bindingComponent: DataBindingComponent?, _root:View, _bindings:Array<Any>) : super(_bindingComponent, _root, 0
    , _bindings[1] as android.widget.TextView
    , _bindings[2] as android.widget.TextView
    , _bindings[3] as android.widget.TextView
    , _bindings[4] as android.widget.TextView
    , _bindings[5] as android.widget.TextView
    , _bindings[6] as android.widget.TextView
    , _bindings[7] as android.widget.TextView
    , _bindings[8] as android.widget.TextView

    ) {
        mboundView0 = _bindings[0] as LinearLayout
        mboundView0.tag = null
        setRootTag(_root)
        // Marks the binding dirty and requests the first rebind.
        invalidateAll()
    }
    companion object {
        private val sIncludes:ViewDataBinding.IncludedLayouts? = null;
        /**
         * Maps each step view id to its slot in the array that mapBindings returns; the root takes
         * slot 0.
         */
        private val sViewsWithIds:SparseIntArray = SparseIntArray().apply {

            put(R.id.step1IndicatorTextView, 1);
            put(R.id.step1NameTextView, 2)
            put(R.id.step2IndicatorTextView, 3)
            put(R.id.step2NameTextView, 4)
            put(R.id.step3IndicatorTextView, 5)
            put(R.id.step3NameTextView, 6)
            put(R.id.step4IndicatorTextView, 7)
            put(R.id.step4NameTextView, 8)
        };
    }
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1
        }
        requestRebind()

    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this)  {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false

    }

    /**
     * Accepts any variable id without storing it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return true

    }

    override fun onFieldChange(_localFieldId: Int, _object:Any?, _fieldId: Int): Boolean {
        return false

    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags= 0
        }

    }

}
