package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout live_layout_viewer_top_panel (tag layout/live_layout_viewer_top_panel_0): the views with ids that its callers use; no variables.
 */
public class LiveLayoutViewerTopPanelBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.nameView, 2);
    sViewsWithIds.put(R.id.ratingView, 3);
    sViewsWithIds.put(R.id.viewerCountView, 4);
    sViewsWithIds.put(R.id.followTextView, 5);
    sViewsWithIds.put(R.id.shareView, 6);
    sViewsWithIds.put(R.id.closeView, 7);
    sViewsWithIds.put(R.id.statusLayout, 8);
    sViewsWithIds.put(R.id.liveTextView, 9);
    sViewsWithIds.put(R.id.offlineTextView, 10);
    sViewsWithIds.put(R.id.followedTextView, 11);
    sViewsWithIds.put(R.id.hostInfoLayout, 12);
    sViewsWithIds.put(R.id.actionFrameLayout, 13);
    sViewsWithIds.put(R.id.infoView, 14);
    sViewsWithIds.put(R.id.joinTextView, 15);
    sViewsWithIds.put(R.id.joinPendingTextView, 16);
    sViewsWithIds.put(R.id.joiningProgressBar, 17);
    sViewsWithIds.put(R.id.muteCheckBox, 18);
  }

  public final android.widget.ImageView avatar;
  public final android.widget.TextView nameView;
  public final android.widget.TextView ratingView;
  public final android.widget.TextView viewerCountView;
  public final android.widget.TextView followTextView;
  public final android.view.View shareView;
  public final android.view.View closeView;
  public final android.view.View statusLayout;
  public final android.widget.TextView liveTextView;
  public final android.widget.TextView offlineTextView;
  public final android.widget.TextView followedTextView;
  public final android.view.View hostInfoLayout;
  public final android.view.View actionFrameLayout;
  public final android.view.View infoView;
  public final android.view.View joinTextView;
  public final android.view.View joinPendingTextView;
  public final android.view.View joiningProgressBar;
  public final android.widget.CheckBox muteCheckBox;

  private long mDirtyFlags = -1L;

  public LiveLayoutViewerTopPanelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private LiveLayoutViewerTopPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.avatar = (android.widget.ImageView) bindings[1];
    this.nameView = (android.widget.TextView) bindings[2];
    this.ratingView = (android.widget.TextView) bindings[3];
    this.viewerCountView = (android.widget.TextView) bindings[4];
    this.followTextView = (android.widget.TextView) bindings[5];
    this.shareView = (android.view.View) bindings[6];
    this.closeView = (android.view.View) bindings[7];
    this.statusLayout = (android.view.View) bindings[8];
    this.liveTextView = (android.widget.TextView) bindings[9];
    this.offlineTextView = (android.widget.TextView) bindings[10];
    this.followedTextView = (android.widget.TextView) bindings[11];
    this.hostInfoLayout = (android.view.View) bindings[12];
    this.actionFrameLayout = (android.view.View) bindings[13];
    this.infoView = (android.view.View) bindings[14];
    this.joinTextView = (android.view.View) bindings[15];
    this.joinPendingTextView = (android.view.View) bindings[16];
    this.joiningProgressBar = (android.view.View) bindings[17];
    this.muteCheckBox = (android.widget.CheckBox) bindings[18];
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
