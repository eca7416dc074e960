/*
 * Binds a campaign-preference screen layout by locating its 17 views, handing eleven of them to
 * CampaignPreferenceBinding and holding the root, a LinearLayout and four included-layout bindings
 * itself. The two constructors run in order: the public one gathers the views into an array by
 * slot number, and the private one casts each slot and passes it on. Binding state is one
 * dirty-flag word guarded by the object's lock, but no variables or observed fields exist, so a
 * rebind only clears the flags and pushes no values into any view.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.R;

public class ActionBarContextView extends CampaignPreferenceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 6 through 16; slots 0 to 5, the root, the LinearLayout and the
     * four include roots, are filled without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_target_audience_title, 6);
        sViewsWithIds.put(R.id.tv_edit_target_audience, 7);
        sViewsWithIds.put(R.id.view_target_audience_container, 8);
        sViewsWithIds.put(R.id.tv_campaign_preference_title, 9);
        sViewsWithIds.put(R.id.tv_edit_campaign_preference, 10);
        sViewsWithIds.put(R.id.tv_campaign_preference, 11);
        sViewsWithIds.put(R.id.fl_bottom, 12);
        sViewsWithIds.put(R.id.continueParentLinearLayout, 13);
        sViewsWithIds.put(R.id.btn_continue, 14);
        sViewsWithIds.put(R.id.btn_save, 15);
        sViewsWithIds.put(R.id.progressLoading, 16);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    private final FirstIncludeBinding viewBinding2;
    private final SecondIncludeBinding viewBinding3;
    private final ThirdIncludeBinding viewBinding4;
    private final FourthIncludeBinding viewBinding5;
    private final LinearLayout linearLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x1
     * before any bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActionBarContextView(DataBindingComponent bindingComponent, View root) {
        // 17 is the slot count, covering indices 0 through 16 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActionBarContextView(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[14]
            , (Button) bindings[15]
            , (LinearLayout) bindings[13]
            , (FrameLayout) bindings[12]
            , (ProgressBar) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[8]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        // included layouts may be absent from the view, so their bindings stay null then
        this.viewBinding2 = bindings[2] != null ? FirstIncludeBinding.bind((android.view.View) bindings[2]) : null;
        this.viewBinding3 = bindings[3] != null ? SecondIncludeBinding.bind((android.view.View) bindings[3]) : null;
        this.viewBinding4 = bindings[4] != null ? ThirdIncludeBinding.bind((android.view.View) bindings[4]) : null;
        this.viewBinding5 = bindings[5] != null ? FourthIncludeBinding.bind((android.view.View) bindings[5]) : null;
        // Links the binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses; any non-zero value counts as pending.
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
        // No variables are declared, so every id is reported as accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to the super constructor, so no local field id can
        // match and no change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock makes hasPendingBindings false after a
        // pass; there are no bound values to apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
