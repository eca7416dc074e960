/*
 * Concrete binding with no bindable variables, so it only maps views and tracks a dirty flag.
 * mapBindings fills a five-slot array: slots 2 to 4 come from the view ids in sViewsWithIds, and
 * slots 0 and 1 come from the layout's binding tags. The views are passed to the parent binding's
 * constructor.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

public class CampaignExploreNewPreviewBillboardPostBindingImpl extends LiveCallActionsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so a new binding reports pending work; invalidateAll then narrows the
     * flags to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.addGuestImageView, 2);
        sViewsWithIds.put(R.id.actionTextView, 3);
        sViewsWithIds.put(R.id.endCallImageButton, 4);
    }

    public CampaignExploreNewPreviewBillboardPostBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // 5 is the slot count and must exceed the highest index in sViewsWithIds, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CampaignExploreNewPreviewBillboardPostBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (TextView) bindings[3], (ImageView) bindings[2], (LinearLayout) bindings[0], (ImageButton) bindings[4], (LinearLayout) bindings[1]);
        // The tags are needed only to locate views during mapping, so they are cleared once the
        // views are held.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is ignored yet reported as handled.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so a field change never asks for a rebind.
        return false;
    }
}
