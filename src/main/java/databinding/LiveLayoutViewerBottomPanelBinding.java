package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout live_layout_viewer_bottom_panel (tag layout/live_layout_viewer_bottom_panel_0): the views with ids that its callers use; no variables.
 */
public class LiveLayoutViewerBottomPanelBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivOptions, 1);
    sViewsWithIds.put(R.id.layoutChat, 2);
    sViewsWithIds.put(R.id.layoutUltraRate, 3);
    sViewsWithIds.put(R.id.rvChat, 4);
    sViewsWithIds.put(R.id.scrollHost, 5);
  }

  public final android.widget.ImageView ivOptions;
  public final android.widget.FrameLayout layoutChat;
  public final android.widget.FrameLayout layoutUltraRate;
  public final androidx.recyclerview.widget.RecyclerView rvChat;
  public final android.view.View scrollHost;

  private long mDirtyFlags = -1L;

  public LiveLayoutViewerBottomPanelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LiveLayoutViewerBottomPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivOptions = (android.widget.ImageView) bindings[1];
    this.layoutChat = (android.widget.FrameLayout) bindings[2];
    this.layoutUltraRate = (android.widget.FrameLayout) bindings[3];
    this.rvChat = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.scrollHost = (android.view.View) bindings[5];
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
