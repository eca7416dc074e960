/*
 * Binds the ultrarate amount layout, a linear layout with one text view, with no variables or
 * observed fields. Construction maps the views into a two-slot array, passes the text view to the
 * base class, marks the binding dirty and requests a rebind. executeBindings only resets the dirty
 * flags to zero.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

public class UltrarateAmountBinding extends UltrarateAmountBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Puts the text view in slot 1 of the array from mapBindings, because slot 0 is taken by
        // the root linear layout.
        viewsWithIds.put(R.id.ultrarateAmountAnimationTextView, 1);
    }
    // views
    private final android.widget.LinearLayout linearLayout;

    /**
     * Every bit is set at creation, so the binding reports pending work until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;
    public UltrarateAmountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private UltrarateAmountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
