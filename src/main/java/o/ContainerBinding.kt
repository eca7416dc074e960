/*
 * Data binding for a card layout holding a shimmer container, a cover image, an overlay and
 * several text and avatar views, with no variables or expressions. It only gathers the views for
 * ContainerBindingBase and never writes to them. mapBindings fills nine slots: index 0 is the
 * CardView root, and indices 1 to 8 come from the id table in sViewsWithIds.
 */
package o

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.belsarel.R
import de.hdodenhof.circleimageview.CircleImageView

class ContainerBinding private constructor(component: DataBindingComponent?, view: View, children: Array<Any?>) : ContainerBindingBase(component, view, 0, children[8] as CircleImageView, children[0] as CardView, children[1] as ShimmerFrameLayout, children[2] as ImageView, children[4] as TextView, children[7] as TextView, children[3] as View, children[6] as TextView, children[5] as TextView) {
    private var mDirtyFlags: Long = -1L

    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds))


    /**
     * Sets the only flag this class uses; the rebind it requests just clears it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Accepts every variable id without storing anything.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val variableSet = true
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * No bindings to apply; clearing the flags makes hasPendingBindings return false.
     */
    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps each view id to its slot in the children array used by the constructor; two entries
         * use raw numeric ids.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.containerShimmerFrameLayout, 1)
            put(R.id.liveCoverImageView, 2)
            put(R.id.overlayView, 3)
            put(R.id.liveTagTextView, 4)
            put(R.id.viewersTextView, 5)
            put(com.belsarel.core_lib.R.id.titleTextView, 6)
            put(2131364349, 7)
            put(2131362133, 8)

        }

    }

    init {
        // The root is the only tagged view; clearing its tag leaves the tag field free for app
        // code.
        cardView.tag = null
        setRootTag(view)
        invalidateAll()
    }
}
