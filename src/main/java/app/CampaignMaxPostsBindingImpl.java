/*
 * Binds a layout with a step counter, a seek bar and a next button to one Boolean variable,
 * isEdit. Setting isEdit sets the dirty flags and requests a rebind. executeBindings then reads
 * and clears the flags under the lock and updates the views. Edit mode shows a save label and
 * hides the step counter, and any other state shows a continue label with the counter visible. The
 * step text is formatted only when bit 2 is set.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belsarel.campaigns.R;

public class CampaignMaxPostsBindingImpl extends CampaignMaxPostsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final TextView mboundView1;
    // bit 1: isEdit changed, bit 2: static texts need binding
    private long mDirtyFlags = -1;

    public CampaignMaxPostsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 7 views from the root; the ids registered in the static block place
        // four of them at indices 3 to 6, matching the casts below.
        this(bindingComponent, root, CampaignMaxPostsBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CampaignMaxPostsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (FrameLayout) bindings[6], (androidx.appcompat.widget.AppCompatSeekBar) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.btnNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // Schedules the first bind so the button label, counter visibility and step text are set
        // before first display.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing still refreshes the button and counter, because
            // executeBindings tests mask 3: with flags 2, 2 & 3 is non-zero, so the current
            // mIsEdit is applied.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and reports false.
        if (BR.isEdit == variableId) {
            // A non-Boolean value makes this cast throw ClassCastException.
            this.setIsEdit((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setIsEdit(Boolean isEdit) {
        this.mIsEdit = isEdit;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BR.isEdit);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the same lock that setIsEdit uses means a concurrent set
            // re-dirties the flags and is bound in a later pass, not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        boolean isEdit = false;
        Boolean isEditBoxed = this.mIsEdit;

        int stepsVisibility;
        String buttonText;
        if ((dirtyFlags & 3) != 0) {
            // safeUnbox turns a null isEdit into false, so an unset variable renders the non-edit
            // state.
            isEdit = ViewDataBinding.safeUnbox(isEditBoxed);
            if ((dirtyFlags & 3) != 0) {
                if (isEdit) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }

                if (isEdit) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            if (isEdit) {
                buttonText = this.btnNext.getResources().getString(R.string.campaign_label_save);
            } else {
                buttonText = this.btnNext.getResources().getString(R.string.campaign_continue);
            }

            if (isEdit) {
                // 8 is View.GONE and 0 is View.VISIBLE; for example, isEdit true gives the save
                // label with the counter gone.
                stepsVisibility = 8;
            } else {
                stepsVisibility = 0;
            }
        } else {
            // These defaults are never applied, because the update below uses the same mask 3 test
            // that skipped this branch.
            buttonText = null;
            stepsVisibility = 0;
        }

        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.btnNext, buttonText);
            this.mboundView1.setVisibility(stepsVisibility);
        }

        if ((2 & dirtyFlags) != 0) {
            // The format arguments are fixed, so this text needs setting only when bit 2 is set.
            TextViewBindingAdapter.setText(this.mboundView1, this.mboundView1.getResources().getString(R.string.campaign_create_steps, new Object[]{6, 6}));
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observable fields, so no field change ever triggers a rebind
        // here.
        return false;
    }

    static {
        // Maps the four views that are known only by id to their slots in the bindings array.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_max_posts, 4);
        sViewsWithIds.put(R.id.slider_max_posts, 5);
        sViewsWithIds.put(R.id.fl_bottom, 6);
    }
}
