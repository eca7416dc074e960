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
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomLayoutViewPager, 1);
    sViewsWithIds.put(R.id.liveEndedLayout, 2);
    sViewsWithIds.put(R.id.loadingLayout, 3);
    sViewsWithIds.put(R.id.multiGuestLayout, 4);
    sViewsWithIds.put(R.id.pipLogoFrameLayout, 5);
    sViewsWithIds.put(R.id.topLayoutViewPager, 6);
  }

  public final androidx.viewpager.widget.ViewPager bottomLayoutViewPager;
  public final android.widget.FrameLayout liveEndedLayout;
  public final android.widget.FrameLayout loadingLayout;
  public final android.widget.FrameLayout multiGuestLayout;
  public final android.widget.FrameLayout pipLogoFrameLayout;
  public final androidx.viewpager.widget.ViewPager topLayoutViewPager;

  private long mDirtyFlags = -1L;

  public MultiguestStreamViewerFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MultiguestStreamViewerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.bottomLayoutViewPager = (androidx.viewpager.widget.ViewPager) bindings[1];
    this.liveEndedLayout = (android.widget.FrameLayout) bindings[2];
    this.loadingLayout = (android.widget.FrameLayout) bindings[3];
    this.multiGuestLayout = (android.widget.FrameLayout) bindings[4];
    this.pipLogoFrameLayout = (android.widget.FrameLayout) bindings[5];
    this.topLayoutViewPager = (androidx.viewpager.widget.ViewPager) bindings[6];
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
