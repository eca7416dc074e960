/*
 * Binds the carousel post preview layout's views by id only, with no variables or observed fields.
 * The public constructor lets mapBindings fill a 15-slot array from the root, and the private one
 * casts each slot into the superclass's typed fields, tags the root and calls invalidateAll. That
 * sets one dirty bit and requests a rebind. executeBindings then clears the bit without touching
 * any view, and hasPendingBindings reads the bit under the same lock.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.R;

public class CampaignExploreNewPreviewCarouselPostBindingImpl extends CampaignExploreNewPreviewCarouselPostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to a bindings-array slot; slot 0 is the root, so the 14 ids fill 1
     * through 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.explorePostPreviewHeader, 1);
        sViewsWithIds.put(R.id.exploreSectionTitlePreviewHeader, 2);
        sViewsWithIds.put(R.id.iv_carouselStart, 3);
        sViewsWithIds.put(R.id.iv_carouselEnd, 4);
        sViewsWithIds.put(R.id.carouselCenterParentFrameLayout, 5);
        sViewsWithIds.put(R.id.ll_container, 6);
        sViewsWithIds.put(R.id.contentImageView, 7);
        sViewsWithIds.put(R.id.videoFrameLayout, 8);
        sViewsWithIds.put(R.id.videoPlayerView, 9);
        sViewsWithIds.put(R.id.view, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.iv_avatar, 12);
        sViewsWithIds.put(R.id.tv_username, 13);
        sViewsWithIds.put(R.id.iv_play_button, 14);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CampaignExploreNewPreviewCarouselPostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the root slot plus the 14 id entries; sIncludes is null because no included
        // binding layouts exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CampaignExploreNewPreviewCarouselPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: iv_carouselStart
        // was put at 3 and iv_carouselEnd at 4, so bindings[4] goes in as carouselEndImageView
        // before bindings[3] as carouselStartImageView. A view of the wrong type fails its cast
        // here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.belsarel.campaigns.widget.SquareWidthImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.exoplayer2.ui.AspectRatioFrameLayout) bindings[8]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root, so
        // the root can be resolved back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial all-ones value is replaced by 1 when the constructor calls this, so
                // a fresh binding reports pending work until executeBindings runs.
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
        // The layout declares no variables, so nothing is kept and any id gets true.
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
            // The reset happens under the lock that guards every read and write of the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
