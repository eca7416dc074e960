package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout live_dialog_profile (tag layout/live_dialog_profile_0): the views with ids that its callers use; its
 * variable, the profile, shows the user's full name.
 */
public class LiveDialogProfileBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomBar, 1);
    sViewsWithIds.put(R.id.callButton, 2);
    sViewsWithIds.put(R.id.chatButton, 3);
    sViewsWithIds.put(R.id.close, 4);
    sViewsWithIds.put(R.id.followButton, 5);
    sViewsWithIds.put(R.id.gemButton, 6);
    sViewsWithIds.put(R.id.menu, 7);
    sViewsWithIds.put(R.id.nameTextView, 8);
    sViewsWithIds.put(R.id.profileImageLayout, 9);
    sViewsWithIds.put(R.id.videoButton, 10);
  }

  public final android.view.View bottomBar;
  public final android.widget.Button callButton;
  public final android.widget.Button chatButton;
  public final android.view.View close;
  public final android.widget.Button followButton;
  public final android.widget.Button gemButton;
  public final android.view.View menu;
  public final android.widget.TextView nameTextView;
  public final android.widget.FrameLayout profileImageLayout;
  public final android.widget.Button videoButton;

  private long mDirtyFlags = -1L;
  protected com.belsarel.live.datamodel.LiveProfile mProfile;

  public void setProfile(com.belsarel.live.datamodel.LiveProfile profile) {
    this.mProfile = profile;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  public com.belsarel.live.datamodel.LiveProfile getProfile() {
    return mProfile;
  }

  public LiveDialogProfileBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LiveDialogProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.bottomBar = (android.view.View) bindings[1];
    this.callButton = (android.widget.Button) bindings[2];
    this.chatButton = (android.widget.Button) bindings[3];
    this.close = (android.view.View) bindings[4];
    this.followButton = (android.widget.Button) bindings[5];
    this.gemButton = (android.widget.Button) bindings[6];
    this.menu = (android.view.View) bindings[7];
    this.nameTextView = (android.widget.TextView) bindings[8];
    this.profileImageLayout = (android.widget.FrameLayout) bindings[9];
    this.videoButton = (android.widget.Button) bindings[10];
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
    nameTextView.setText(mProfile == null ? null : mProfile.getFullName());
  }
}
