/*
 * Binds a live viewer layout: a root FrameLayout holding three included layouts and seven views
 * found by id, all handed to PlayerLayoutBinding. It has no variables of its own. mDirtyFlags only
 * records that a full rebind was requested or that an included binding changed, and
 * executeBindings clears the flags and runs the three included bindings. Flag reads and updates
 * happen under the instance lock, while the child bindings are driven outside it.
 */
package o;

import androidx.databinding.ViewDataBinding;
import databinding.LiveLayoutViewerLiveEndedBinding;
import databinding.LiveLoadingLayoutBinding;
import databinding.LiveUltrarateCounterBinding;

public class LiveViewerLayoutBinding extends PlayerLayoutBinding {
    /**
     * There are eleven binding slots: 0 is the root, 1 to 3 are the included layouts, and 4 to 10
     * are the views with ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mRoot;
    
    static {
        // The three includes sit in the root at index 0 and fill slots 1, 2 and 3 in the order of
        // their names.
        sIncludes.setIncludes(0, new String[]{"live_ultrarate_counter", "live_loading_layout", "live_layout_viewer_live_ended"}, new int[]{1, 2, 3}, new int[]{com.belsarel.live.R.layout.live_ultrarate_counter, com.belsarel.live.R.layout.live_loading_layout, com.belsarel.live.R.layout.live_layout_viewer_live_ended});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the private constructor casts, so changing an index here needs
        // the same change there.
        sViewsWithIds.put(com.belsarel.live.R.id.belivePlayer, 4);
        sViewsWithIds.put(com.belsarel.live.R.id.rateReceiveAnimationView, 5);
        sViewsWithIds.put(com.belsarel.live.R.id.ultraRateContainerFrameLayout, 6);
        sViewsWithIds.put(com.belsarel.live.R.id.ultraRateLinearLayout, 7);
        sViewsWithIds.put(com.belsarel.live.R.id.live_ultrarate_animation, 8);
        sViewsWithIds.put(com.belsarel.live.R.id.topLayoutViewPager, 9);
        sViewsWithIds.put(com.belsarel.live.R.id.bottomLayoutViewPager, 10);
    }
    public LiveViewerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LiveViewerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of local fields and matches the three ids that onFieldChange
        // handles.
        super(bindingComponent, root, 3
            , (sg.galreno.beliveplayer.view.BelivePlayer) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (LiveLayoutViewerLiveEndedBinding) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (LiveUltrarateCounterBinding) bindings[1]
            , (LiveLoadingLayoutBinding) bindings[2]
            , (com.belsarel.ultrarate.widget.RateReceiveAnimationView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            );
        // Registers the included bindings as children of this one.
        setContainedBinding(this.liveEndedLayout);
        setContainedBinding(this.ultrarateCounter);
        setContainedBinding(this.loadingLayout);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the view.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is a bit that no change handler sets, and it marks a full rebind. Assigning
                // it also drops any pending 0x1 to 0x4 bits.
                mDirtyFlags = 0x8L;
        }
        ultrarateCounter.invalidateAll();
        loadingLayout.invalidateAll();
        liveEndedLayout.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ultrarateCounter.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (liveEndedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ultrarateCounter.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
        liveEndedLayout.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
          return true;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 map to the loading, live-ended and counter includes; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((LiveLoadingLayoutBinding) object, fieldId);
            case 1 :
                return onChangeItem((LiveLayoutViewerLiveEndedBinding) object, fieldId);
            case 2 :
                return onChangeAnimations((LiveUltrarateCounterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcon(LiveLoadingLayoutBinding loading, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty. Any other field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(LiveLayoutViewerLiveEndedBinding ended, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnimations(LiveUltrarateCounterBinding counter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared first, so a change reported while the children run sets a bit
            // again for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ultrarateCounter);
        executeBindingsOn(loadingLayout);
        executeBindingsOn(liveEndedLayout);
    }
}
