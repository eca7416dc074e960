/*
 * Binds the billboard post preview layout's views by id only; it has no variables and observes no
 * fields. The public constructor has mapBindings scan the root into an 18-slot array, and the
 * private one casts each slot to its view type for the superclass, tags the root, then calls
 * invalidateAll. invalidateAll marks the binding dirty and requests a rebind. executeBindings
 * later just clears that mark, and hasPendingBindings reports whether it has run yet.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.R;

public class CampaignExploreNewPreviewBillboardPostBindingImpl extends CampaignExploreNewPreviewBillboardPostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the bindings array; slot 0 belongs to the
     * root, so the ids take 1 through 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.explorePostPreviewHeader, 1);
        sViewsWithIds.put(R.id.exploreSectionTitlePreviewHeader, 2);
        sViewsWithIds.put(R.id.explorePostBillboardFrameLayout, 3);
        sViewsWithIds.put(R.id.ll_container, 4);
        sViewsWithIds.put(R.id.contentImageView, 5);
        sViewsWithIds.put(R.id.videoFrameLayout, 6);
        sViewsWithIds.put(R.id.videoPlayerView, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.tv_username, 11);
        sViewsWithIds.put(R.id.iv_play_button, 12);
        sViewsWithIds.put(R.id.explorePostBillboardFrameLayout2, 13);
        sViewsWithIds.put(R.id.view2, 14);
        sViewsWithIds.put(R.id.name2TextView, 15);
        sViewsWithIds.put(R.id.avatar2ImageView, 16);
        sViewsWithIds.put(R.id.username2TextView, 17);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CampaignExploreNewPreviewBillboardPostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is one root slot plus the 17 id entries; sIncludes is null because no other binding
        // layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CampaignExploreNewPreviewBillboardPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked. Each later argument is
        // one slot cast to the view type the superclass expects: iv_avatar was mapped to 10, so
        // bindings[10] goes in as a CircleImageView. A layout view of another type makes the cast
        // throw ClassCastException here.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.exoplayer2.ui.AspectRatioFrameLayout) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root layout's tag and then calling setRootTag stores this binding on the
        // root, so the root view can be resolved back to this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones; the constructor's call sets it to 1, so
                // hasPendingBindings stays true until executeBindings runs. The lock keeps this
                // write and the reads elsewhere consistent across threads.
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
        // No variable is stored because the layout declares none; every id gets true.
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
            // Only resets the flag under the same lock; there are no expressions, so no view is
            // written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
