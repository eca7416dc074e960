/*
 * Data binding for the posts screen, with no bound variables. A static table gives each view id a
 * slot from 1 to 8. The constructor has mapBindings fill a 9-slot array with slot 0 as the root,
 * hands the typed views to PostsBinding, then marks itself dirty. Since nothing is bound,
 * executeBindings only clears the dirty flag, and every pending or finished state hangs on that
 * one field under the instance lock.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.belsarel.campaigns.R;
import com.belsarel.campaigns.ui.list.CampaignRecyclerView;

public class PostsFragmentBinding extends PostsBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each layout id to its slot, e.g. R.id.rv_posts to 3, which the constructor later casts
     * to CampaignRecyclerView.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        viewIds.put(R.id.appbar, 1);
        viewIds.put(R.id.srl_posts, 2);
        viewIds.put(R.id.rv_posts, 3);
        viewIds.put(R.id.fl_bottom, 4);
        viewIds.put(R.id.btn_continue, 5);
        viewIds.put(R.id.emptyListLinearLayout, 6);
        viewIds.put(R.id.emptyTitleTextView, 7);
        viewIds.put(R.id.emptyDescriptionTextView, 8);
    }

    public PostsFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        // 9 slots: the root at 0 plus the eight ids registered above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, includedLayouts, viewIds));
    }

    private PostsFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments follow the superclass order, not the slot order: slot 5 (btn_continue) goes
        // second as a TextView, and slot 2 (srl_posts) goes last.
        super(dataBindingComponent, view, 0, (AppBarLayout) objArr[1], (TextView) objArr[5], (TextView) objArr[8], (LinearLayout) objArr[6], (TextView) objArr[7], (FrameLayout) objArr[4], (CampaignRecyclerView) objArr[3], (SwipeRefreshLayout) objArr[2]);

        // Slot 0 is the root ConstraintLayout, not registered in viewIds, and its tag is cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        // setRootTag links the root view to this binding.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the whole layout rebinds as a unit.
            this.dirtyFlags = 1;
        }
        // Called outside the lock, so the rebind request does not run while this monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to apply, so clearing the flag is all a rebind does, and hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Reports any variable id as accepted without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Returning false means an observed field change never marks this binding dirty.
        return false;
    }
}
