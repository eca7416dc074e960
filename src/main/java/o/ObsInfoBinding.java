/*
 * Data binding for a layout with an icon, title, hint, stream key, copy button and message view,
 * which are looked up from the root view and passed to BindingBase. It stores no variables, so its
 * binding work is only dirty-flag bookkeeping. Construction and invalidateAll mark the binding
 * dirty and request a rebind, and executeBindings clears the flag.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

public class ObsInfoBinding extends BindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array. Slot 0 is the root, which makes 7 slots in
     * total.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.obsInfoIconImageView, 1);
        sViewsWithIds.put(R.id.obsInfoTitleTextView, 2);
        sViewsWithIds.put(R.id.obsInfoHintTextView, 3);
        sViewsWithIds.put(R.id.obsInfoStreamKeyTextView, 4);
        sViewsWithIds.put(R.id.obsInfoCopyButton, 5);
        sViewsWithIds.put(R.id.obsInfoMessageTextView, 6);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout mRootLayout;


    public ObsInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ObsInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes follow sViewsWithIds, for example 5 for the copy button and 1 for the
        // icon.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
            // Any non-zero flag means a rebind is pending, including the initial -1 before
            // invalidateAll sets it to 1.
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
