/*
 * Data binding for a load-error layout: a LinearLayout root with a retry button, an image and two
 * text views, plus a LoadErrorViewModel variable. Setting a new view model only records a dirty
 * bit, because the click handler reads the view model when the click happens. The listener itself
 * is attached once, on the pass that follows invalidateAll.
 */
package o

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belsarel.R

/**
 * Binding for the load-error view. Retry button clicks go through IndexedClickListener with id 1 to
 * onItemClick.
 */
class LoadErrorBinding private constructor(component: DataBindingComponent?, view: View, children: Array<Any?>) : LoadErrorBindingBase(component, view, 0, children[1] as Button, children[2] as ImageView, children[4] as TextView, children[3] as TextView),
    IndexedClickListener.OnItemClickListener {
    /**
     * 0x01 marks a new view model and 0x02 a full invalidate; init's invalidateAll replaces the -1
     * start value.
     */
    private var mDirtyFlags: Long = -1L
    private val rootLayout: LinearLayout
    private val clickListener: View.OnClickListener

    /**
     * Five slots: index 0 is the root, 1 is the retry button found by its binding tag, and 2 to 4
     * are the id-mapped views.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds))


    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x02
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (24 == variableId) {
            // Variable id 24 is the view model; any other id is reported as not handled, and a
            // value of the wrong type throws ClassCastException.
            setViewModel(variable as LoadErrorViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: LoadErrorViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x01 }
        notifyPropertyChanged(24)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only 0x02 attaches the listener. A view-model change needs no view update, because
        // onItemClick reads viewModel when the click happens.
        if (dirtyFlags and 0x02L != 0L) {
            retryButton.setOnClickListener(clickListener)
        }
    }

    /**
     * viewId is ignored because this binding creates only one listener; with no view model set, a
     * click does nothing.
     */
    override fun onItemClick(viewId: Int, view: View) {
        val viewModel = viewModel
        viewModel?.onRetry()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.iv_error_loading, 2)
            put(R.id.tv_error_loading, 3)
            put(R.id.tv_error_description, 4)
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    init {
        retryButton.tag = null
        rootLayout = children[0] as LinearLayout
        this.rootLayout.tag = null
        setRootTag(view)
        // Created before invalidateAll, so the listener exists for the first executeBindings pass.
        clickListener = IndexedClickListener(this, 1)
        invalidateAll()
    }
}
