/*
 * Binds a scroll-view layout that has no binding variables. The constructor maps the layout's
 * views into a 16-slot array and passes them to the base class in its parameter order. The loading
 * and error slots are wrapped in their own bindings when present. A single dirty flag tracks
 * pending work: invalidateAll sets it and requests a rebind, and executeBindings only clears it,
 * since no view values are bound.
 */
package o;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsarel.campaigns.R;

public class SubMenuBindingImpl extends common.SubMenuBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array. Slots 0 and 1 have no entry; the
        // constructor reads them as the root NestedScrollView and the container FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.errorView, 3);
        sViewsWithIds.put(R.id.totalPerformanceLinearLayout, 4);
        sViewsWithIds.put(R.id.performanceTotalTextView, 5);
        sViewsWithIds.put(R.id.performanceLabelTextView, 6);
        sViewsWithIds.put(R.id.lineView1, 7);
        sViewsWithIds.put(R.id.performanceRecyclerView, 8);
        sViewsWithIds.put(R.id.lineView4, 9);
        sViewsWithIds.put(R.id.audienceRelativeLayout, 10);
        sViewsWithIds.put(R.id.lineView5, 11);
        sViewsWithIds.put(R.id.audienceParentHorizontalScrollView, 12);
        sViewsWithIds.put(R.id.audienceChipGroup, 13);
        sViewsWithIds.put(R.id.audienceRecyclerView, 14);
        sViewsWithIds.put(R.id.lineView6, 15);
    }

    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The flags start at -1, with all bits set, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public SubMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, covering slots 0 to 15, which is the highest slot
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private SubMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.chip.ChipGroup) bindings[13]
                , (android.widget.HorizontalScrollView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[1]
                , (bindings[3] != null) ? ErrorViewBinding.bind((android.view.View) bindings[3]) : null
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[15]
                , (bindings[2] != null) ? LoadingViewBinding.bind((android.view.View) bindings[2]) : null
                , (android.widget.TextView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.mcontainer.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Every new binding starts marked dirty, with a rebind already requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Invalidation sets only bit 0x1, and any nonzero value counts as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only the flags are reset; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }
}
