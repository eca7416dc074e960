package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout multiguest_stream_viewer_fragment (tag layout/multiguest_stream_viewer_fragment_0): the views with ids that its callers use; no variables.
 */
public class MultiguestStreamViewerFragmentBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes.setIncludes(0, new String[]{"live_loading_layout", "live_layout_viewer_live_ended", "live_ultrarate_initial_card"}, new int[]{1, 2, 3}, new int[]{R.layout.live_loading_layout, R.layout.live_layout_viewer_live_ended, R.layout.live_ultrarate_initial_card});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomLayoutViewPager, 4);
    sViewsWithIds.put(R.id.multiGuestLayout, 5);
    sViewsWithIds.put(R.id.pipLogoFrameLayout, 6);
    sViewsWithIds.put(R.id.topLayoutViewPager, 7);
    sViewsWithIds.put(R.id.ultraRateContainerFrameLayout, 8);
    sViewsWithIds.put(R.id.ultraRateAnimationView, 9);
    sViewsWithIds.put(R.id.ultraRateLinearLayout, 10);
  }

  public final LiveLoadingLayoutBinding loadingLayout;
  public final LiveLayoutViewerLiveEndedBinding liveEndedLayout;
  public final LiveUltrarateInitialCardBinding ultraRateInfoLayout;
  public final androidx.viewpager.widget.ViewPager bottomLayoutViewPager;
  public final app.GuestSlotView multiGuestLayout;
  public final android.widget.FrameLayout pipLogoFrameLayout;
  public final androidx.viewpager.widget.ViewPager topLayoutViewPager;
  public final android.widget.FrameLayout ultraRateContainerFrameLayout;
  public final com.airbnb.lottie.LottieAnimationView ultraRateAnimationView;
  public final android.widget.FrameLayout ultraRateLinearLayout;

  private long mDirtyFlags = -1L;

  public MultiguestStreamViewerFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private MultiguestStreamViewerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.loadingLayout = (LiveLoadingLayoutBinding) bindings[1];
    setContainedBinding(this.loadingLayout);
    this.liveEndedLayout = (LiveLayoutViewerLiveEndedBinding) bindings[2];
    setContainedBinding(this.liveEndedLayout);
    this.ultraRateInfoLayout = (LiveUltrarateInitialCardBinding) bindings[3];
    setContainedBinding(this.ultraRateInfoLayout);
    this.bottomLayoutViewPager = (androidx.viewpager.widget.ViewPager) bindings[4];
    this.multiGuestLayout = (app.GuestSlotView) bindings[5];
    this.pipLogoFrameLayout = (android.widget.FrameLayout) bindings[6];
    this.topLayoutViewPager = (androidx.viewpager.widget.ViewPager) bindings[7];
    this.ultraRateContainerFrameLayout = (android.widget.FrameLayout) bindings[8];
    this.ultraRateAnimationView = (com.airbnb.lottie.LottieAnimationView) bindings[9];
    this.ultraRateLinearLayout = (android.widget.FrameLayout) bindings[10];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
