package o

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.R

/**
 * Binding with no variables or observed fields; it only maps the layout's views, so
 * executeBindings has nothing to set on them.
 */
open class CampaignTargetAudienceSpecificBindingImpl : CampaignTargetAudienceSpecificBinding {

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps each view id to its slot in the array from mapBindings; slot 0 holds the root
         * layout, hence 10 slots.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            // Indexes 1 to 9 must match the casts in the private constructor, which reads the
            // views back by these positions.
            sViewsWithIds.put(R.id.tv_target_audience, 1)
            sViewsWithIds.put(R.id.tv_gender_title, 2)
            sViewsWithIds.put(R.id.tv_gender, 3)
            sViewsWithIds.put(R.id.tv_age_title, 4)
            sViewsWithIds.put(R.id.tv_age, 5)
            sViewsWithIds.put(R.id.tv_location_title, 6)
            sViewsWithIds.put(R.id.locationTextView, 7)
            sViewsWithIds.put(R.id.tv_interests_title, 8)
            sViewsWithIds.put(R.id.rv_interest_chips, 9)
        }
    }

    // possible states
    enum class LoadStatus {

        INITIAL_RUNNING,

        RUNNING,

        SUCCESS,

        FAILED
    }

    // property for the layout view
    private val rootLayout: ConstraintLayout

    // dirty flags of the binding
    private var dirtyFlags: Long = -1

    // public constructor, maps the views of the layout
    constructor(bindingComponent: DataBindingComponent, view: View) : this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds))


    // internal constructor initializing UI elements from the mapped views
    private constructor(bindingComponent: DataBindingComponent, view: View, objArr: Array<Any?>)
            : super(bindingComponent, view, 0,
            objArr[7] as TextView
            , objArr[9] as RecyclerView
            , objArr[5] as TextView
            , objArr[4] as TextView
            , objArr[3] as TextView
            , objArr[2] as TextView
            , objArr[8] as TextView
            , objArr[6] as TextView
            , objArr[1] as TextView) {

        // find the layout view
        this.rootLayout = objArr[0] as ConstraintLayout

        // clear the tag of the layout view
        this.rootLayout.tag = null

        // attach root view to binding
        setRootTag(view)

        // invalidate all UI elements
        invalidateAll()
    }

    /**
     *  Marks all of the elements as dirty and requests a rebind.
     */
    override fun invalidateAll() {

        // synchronize this in order to prevent multiple threads to execute the block
        synchronized(this) {

            // mark everything as dirty
            dirtyFlags = 1
        }

        // rebind all logic
        requestRebind()
    }

    /**
     * @return true while any dirty flag is set.
     */
    override fun hasPendingBindings(): Boolean {

        // Same lock as invalidateAll and executeBindings, so the Long flag is read whole and up to
        // date.
        synchronized(this) {

            // if the dirty flags are not 0, there are pending bindings
            return dirtyFlags != 0L
        }
    }

    // executes the pending bindings
    public override fun executeBindings() {

        // synchronize this in order to prevent multiple threads to execute the block at once
        synchronized(this) {

            // clear the dirty flags
            dirtyFlags = 0
        }
    }

    /**
     * Called when an observed field changes.
     *
     * @return always false
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // No observed fields exist, so no change ever requests a rebind.
        return false
    }

    /**
     * Sets the variable with provided id.
     *
     * @param variableId Id of the variable in the binding as specified in layout
     * @param value      New value of the variable
     * @return always true
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // The value is ignored and every variable id is reported as handled.
        return true
    }
}
