package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout live_layout_streamer_top_panel (tag layout/live_layout_streamer_top_panel_0): the views with ids that its callers use; no variables.
 */
public class LiveLayoutStreamerTopPanelBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.nameView, 2);
    sViewsWithIds.put(R.id.ratingView, 3);
    sViewsWithIds.put(R.id.viewerCountView, 4);
    sViewsWithIds.put(R.id.primaryLayout, 5);
    sViewsWithIds.put(R.id.secondaryLayout, 6);
    sViewsWithIds.put(R.id.actionView, 7);
    sViewsWithIds.put(R.id.badge, 8);
    sViewsWithIds.put(R.id.checkBox, 9);
    sViewsWithIds.put(R.id.extraLayout, 10);
    sViewsWithIds.put(R.id.liveStatusTextView, 11);
    sViewsWithIds.put(R.id.goLiveTextView, 12);
    sViewsWithIds.put(R.id.unreadCountTextView, 13);
    sViewsWithIds.put(R.id.joinRequestLayout, 14);
    sViewsWithIds.put(R.id.joinRequestText, 15);
    sViewsWithIds.put(R.id.connectingText, 16);
  }


  public final android.widget.ImageView avatar;
  public final android.widget.TextView nameView;
  public final android.widget.TextView ratingView;
  public final android.widget.TextView viewerCountView;
  public final android.view.View primaryLayout;
  public final android.view.View secondaryLayout;
  public final android.view.View actionView;
  public final android.view.View badge;
  public final android.widget.CheckBox checkBox;
  public final android.view.View extraLayout;
  public final android.widget.TextView liveStatusTextView;
  public final android.widget.TextView goLiveTextView;
  public final android.widget.TextView unreadCountTextView;
  public final android.view.View joinRequestLayout;
  public final android.widget.TextView joinRequestText;
  public final android.widget.TextView connectingText;

  private long mDirtyFlags = -1L;

  public LiveLayoutStreamerTopPanelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private LiveLayoutStreamerTopPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.avatar = (android.widget.ImageView) bindings[1];
    this.nameView = (android.widget.TextView) bindings[2];
    this.ratingView = (android.widget.TextView) bindings[3];
    this.viewerCountView = (android.widget.TextView) bindings[4];
    this.primaryLayout = (android.view.View) bindings[5];
    this.secondaryLayout = (android.view.View) bindings[6];
    this.actionView = (android.view.View) bindings[7];
    this.badge = (android.view.View) bindings[8];
    this.checkBox = (android.widget.CheckBox) bindings[9];
    this.extraLayout = (android.view.View) bindings[10];
    this.liveStatusTextView = (android.widget.TextView) bindings[11];
    this.goLiveTextView = (android.widget.TextView) bindings[12];
    this.unreadCountTextView = (android.widget.TextView) bindings[13];
    this.joinRequestLayout = (android.view.View) bindings[14];
    this.joinRequestText = (android.widget.TextView) bindings[15];
    this.connectingText = (android.widget.TextView) bindings[16];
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
