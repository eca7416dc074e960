/*
 * Binds a live-room layout that has a ConstraintLayout root, seven views found by id and three
 * included layouts, each with its own binding. The public constructor has mapBindings fill an
 * 11-slot array, and the private constructor passes those slots to the parent class. Changes
 * reported by the included bindings set bits in mDirtyFlags. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to, or consult, the three child bindings, so
 * the nested layouts rebind along with this one.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.belsarel.live.R;
import com.belsarel.live.ui.multiguest.MultiGuestLayout;

import databinding.LiveLayoutViewerLiveEndedBinding;
import databinding.LiveLoadingLayoutBinding;
import databinding.LiveUltrarateCounterBinding;

public class LiveRoomBinding extends MultiGuestLiveBinding {
    /**
     * Declares three includes inside slot 0, the root, so their bindings land in slots 1 to 3.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;
    // Bits 0-2 mark a changed included layout, bit 3 a full rebind.
    private long mDirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LiveRoomBinding(DataBindingComponent dataBindingComponent, View view) {
        // 11 is the slot count: the root is slot 0, the included bindings are slots 1-3, and the
        // ids in the static block are slots 4-10.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private LiveRoomBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 3 is the local field count, which gives the ids 0 to 2 that onFieldChange handles.
        // Slots are cast in the parent's parameter order, not slot order. For example,
        // bottomLayoutViewPager maps to slot 9, which is the first ViewPager argument, while slot
        // 8 from topLayoutViewPager is the later one.
        super(dataBindingComponent, view, 3, (ViewPager) objArr[9], (LiveLayoutViewerLiveEndedBinding) objArr[3], (LottieAnimationView) objArr[7], (LiveUltrarateCounterBinding) objArr[1], (LiveLoadingLayoutBinding) objArr[2], (MultiGuestLayout) objArr[4], (FrameLayout) objArr[10], (ViewPager) objArr[8], (FrameLayout) objArr[5], (FrameLayout) objArr[6]);
        // Registers each included binding as a child of this one. These are inherited fields, so
        // this must come after the super call.
        setContainedBinding(this.loadingLayout);
        setContainedBinding(this.ultraRateCounter);
        setContainedBinding(this.viewerEnded);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objArr[0];
        // Removes the tag the root carried for mapping; setRootTag then associates this binding
        // with view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Starts with a full rebind pending before any variable is set.
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        INCLUDED_LAYOUTS = includedLayouts;
        // The three arrays line up by position: live_loading_layout goes to slot 2 together with
        // R.layout.live_loading_layout.
        includedLayouts.setIncludes(0, new String[]{"live_ultrarate_counter", "live_loading_layout", "live_layout_viewer_live_ended"}, new int[]{1, 2, 3}, new int[]{R.layout.live_ultrarate_counter, R.layout.live_loading_layout, R.layout.live_layout_viewer_live_ended});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.multiGuestLayout, 4);
        VIEW_IDS.put(R.id.ultraRateContainerFrameLayout, 5);
        VIEW_IDS.put(R.id.ultraRateLinearLayout, 6);
        VIEW_IDS.put(R.id.live_ultrarate_animation, 7);
        VIEW_IDS.put(R.id.topLayoutViewPager, 8);
        VIEW_IDS.put(R.id.bottomLayoutViewPager, 9);
        VIEW_IDS.put(R.id.pipLogoFrameLayout, 10);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any child bits already set; a nonzero value is enough to mark a
            // rebind as pending.
            this.mDirtyFlags = 8L;
        }
        this.ultraRateCounter.invalidateAll();
        this.viewerEnded.invalidateAll();
        this.loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock. The children are asked only after it is released,
            // in the order counter, ended view, loading layout, and the check stops at the first
            // true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.ultraRateCounter.hasPendingBindings() || this.viewerEnded.hasPendingBindings() || this.loadingLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.ultraRateCounter.setLifecycleOwner(lifecycleOwner);
        this.viewerEnded.setLifecycleOwner(lifecycleOwner);
        this.loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Id 0 is the loading layout (bit value 1), id 1 is the ended view (2) and id 2 is the
        // counter (4). Any other id returns false.
        if (i == 0) {
            return onLoadingLayoutChange((LiveLoadingLayoutBinding) obj, i2);
        }
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            return onUltraRateCounterChange((LiveUltrarateCounterBinding) obj, i2);
        }
        return onViewerEndedChange((LiveLayoutViewerLiveEndedBinding) obj, i2);
    }

    private boolean onLoadingLayoutChange(LiveLoadingLayoutBinding loadingLayoutBinding, int i) {
        // Only the all-properties change id marks the child dirty; a single-property id returns
        // false and leaves the flags unchanged.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onViewerEndedChange(LiveLayoutViewerLiveEndedBinding viewerEndedBinding, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onUltraRateCounterChange(LiveUltrarateCounterBinding ultraRateCounterBinding, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children execute, so a change reported while they run
            // sets a new bit and stays pending.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.ultraRateCounter);
        executeBindingsOn(this.viewerEnded);
        executeBindingsOn(this.loadingLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // No variables are declared here, so every id is reported as handled and nothing is
        // stored.
        return true;
    }
}
