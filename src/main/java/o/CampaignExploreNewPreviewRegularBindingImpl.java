/*
 * Binds the regular post preview layout's views by id only, with no variables or observed fields.
 * The public constructor has mapBindings fill a 16-slot array from the root, and the private one
 * casts each slot into the superclass's fields, tags the root and calls invalidateAll. That sets
 * one dirty bit and requests a rebind, executeBindings clears the bit without writing any view,
 * and hasPendingBindings reports whether the bit is still set.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.R;

public class CampaignExploreNewPreviewRegularBindingImpl extends CampaignExploreNewPreviewRegularBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to an array slot; slot 0 is the root, so the 15 ids use 1 through 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.explorePostPreviewHeader, 1);
        sViewsWithIds.put(R.id.exploreSectionTitlePreviewHeader, 2);
        sViewsWithIds.put(R.id.regularPostPreviewFrameLayout, 3);
        sViewsWithIds.put(R.id.ll_container, 4);
        sViewsWithIds.put(R.id.contentImageView, 5);
        sViewsWithIds.put(R.id.videoFrameLayout, 6);
        sViewsWithIds.put(R.id.videoPlayerView, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.tv_username, 11);
        sViewsWithIds.put(R.id.iv_play_button, 12);
        sViewsWithIds.put(R.id.iv_regularExisting2, 13);
        sViewsWithIds.put(R.id.iv_regularExisting3, 14);
        sViewsWithIds.put(R.id.iv_regularExisting4, 15);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CampaignExploreNewPreviewRegularBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the root slot plus 15 id entries; sIncludes is null as no binding layouts are
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CampaignExploreNewPreviewRegularBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast in the superclass's argument order: iv_regularExisting2, 3 and 4 were
        // mapped to 13, 14 and 15, so bindings[13] through bindings[15] become
        // regularExisting2ImageView through regularExisting4ImageView. A view of another type
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.exoplayer2.ui.AspectRatioFrameLayout) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root, so
        // the root view resolves back to this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 1 during construction, so a new binding
                // reports pending work until its first executeBindings.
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
        // No variable is kept because the layout declares none; every id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field was registered, matching the 0 passed as the
        // field count.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps hasPendingBindings from seeing a half-finished update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
