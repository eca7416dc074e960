/*
 * Binds the search bottom sheet layout. The public constructor has mapBindings collect six views
 * using the ID table built in the static block. The private constructor passes slots 1 to 5 to the
 * base class and keeps slot 0 as the root. No variables or observed fields are bound, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarel.live.R;

public class BottomSheetSearchBinding extends BaseBottomSheetSearchBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public BottomSheetSearchBinding(DataBindingComponent bC, View v) {
        // mapBindings fills a six-slot array: slot 0 holds the root and slots 1 to 5 hold the
        // views whose IDs are mapped in VIEW_IDS; INCLUDES is null, so no included layouts are
        // resolved.
        this(bC, v, mapBindings(bC, v, 6, INCLUDES, VIEW_IDS));
    }

    private BottomSheetSearchBinding(DataBindingComponent bC, View v, Object[] bindings) {
        super(bC, v, 0, (androidx.appcompat.widget.AppCompatButton) bindings[5], (LinearLayout) bindings[1], (androidx.appcompat.widget.SearchView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4]);
        // invalidateAll on the last constructor line replaces this -1 with 1 and requests a
        // rebind, so a new instance always starts with pending bindings.
        this.mDirtyFlags = -1;
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, such as the 1 left by invalidateAll, means executeBindings has not
            // run since then.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable ID is reported as accepted, though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        INCLUDES = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // These indices must match the array positions cast in the private constructor; for
        // example, add_button maps to 5, which becomes the AppCompatButton argument.
        sparseIntArray.put(R.id.bottom_sheet_layout, 1);
        VIEW_IDS.put(R.id.search_view, 2);
        VIEW_IDS.put(R.id.title, 3);
        VIEW_IDS.put(R.id.user_list, 4);
        VIEW_IDS.put(R.id.add_button, 5);
    }
}
