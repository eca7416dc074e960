package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout solo_stream_viewer_fragment (tag layout/solo_stream_viewer_fragment_0): the views with ids that its callers use; no variables.
 */
public class SoloStreamViewerFragmentBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.belivePlayer, 1);
    sViewsWithIds.put(R.id.bottomLayoutViewPager, 2);
    sViewsWithIds.put(R.id.liveEndedLayout, 3);
    sViewsWithIds.put(R.id.loadingLayout, 4);
    sViewsWithIds.put(R.id.topLayoutViewPager, 5);
    sViewsWithIds.put(R.id.ultraRateContainerFrameLayout, 6);
    sViewsWithIds.put(R.id.ultraRateDetailLayout, 7);
    sViewsWithIds.put(R.id.ultraRateLinearLayout, 8);
    sViewsWithIds.put(R.id.ultraRateLottieAnimationView, 9);
  }

  public final android.view.View belivePlayer;
  public final androidx.viewpager.widget.ViewPager bottomLayoutViewPager;
  public final android.widget.FrameLayout liveEndedLayout;
  public final android.widget.FrameLayout loadingLayout;
  public final androidx.viewpager.widget.ViewPager topLayoutViewPager;
  public final android.widget.FrameLayout ultraRateContainerFrameLayout;
  public final android.widget.FrameLayout ultraRateDetailLayout;
  public final android.widget.LinearLayout ultraRateLinearLayout;
  public final com.airbnb.lottie.LottieAnimationView ultraRateLottieAnimationView;

  private long mDirtyFlags = -1L;

  public SoloStreamViewerFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SoloStreamViewerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.belivePlayer = (android.view.View) bindings[1];
    this.bottomLayoutViewPager = (androidx.viewpager.widget.ViewPager) bindings[2];
    this.liveEndedLayout = (android.widget.FrameLayout) bindings[3];
    this.loadingLayout = (android.widget.FrameLayout) bindings[4];
    this.topLayoutViewPager = (androidx.viewpager.widget.ViewPager) bindings[5];
    this.ultraRateContainerFrameLayout = (android.widget.FrameLayout) bindings[6];
    this.ultraRateDetailLayout = (android.widget.FrameLayout) bindings[7];
    this.ultraRateLinearLayout = (android.widget.LinearLayout) bindings[8];
    this.ultraRateLottieAnimationView = (com.airbnb.lottie.LottieAnimationView) bindings[9];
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
