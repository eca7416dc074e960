package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout live_fragment_create_main (tag layout/live_fragment_create_main_0): the views with ids that its callers use and the signed-in user (variable user).
 */
public class LiveFragmentCreateMainBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.addLocationRightChevron, 1);
    sViewsWithIds.put(R.id.addPicture, 2);
    sViewsWithIds.put(R.id.clLocationTag, 3);
    sViewsWithIds.put(R.id.clPostTags, 4);
    sViewsWithIds.put(R.id.goLiveButton, 5);
    sViewsWithIds.put(R.id.liveTypeText, 6);
    sViewsWithIds.put(R.id.loadingFrameLayout, 7);
    sViewsWithIds.put(R.id.locationAddressText, 8);
    sViewsWithIds.put(R.id.locationNameText, 9);
    sViewsWithIds.put(R.id.postTagsText, 10);
    sViewsWithIds.put(R.id.selectTypeLayout, 11);
    sViewsWithIds.put(R.id.streamTitle, 12);
    sViewsWithIds.put(R.id.streamTitleInput, 13);
    sViewsWithIds.put(R.id.thumbnailImage, 14);
  }

  public final android.widget.ImageView addLocationRightChevron;
  public final android.view.View addPicture;
  public final android.widget.TextView clLocationTag;
  public final android.widget.TextView clPostTags;
  public final android.widget.Button goLiveButton;
  public final android.widget.TextView liveTypeText;
  public final android.widget.FrameLayout loadingFrameLayout;
  public final android.widget.TextView locationAddressText;
  public final android.widget.TextView locationNameText;
  public final android.widget.TextView postTagsText;
  public final android.widget.FrameLayout selectTypeLayout;
  public final android.widget.EditText streamTitle;
  public final android.widget.EditText streamTitleInput;
  public final android.widget.ImageView thumbnailImage;

  private com.belsarel.core_lib.model.User mUser;

  private long mDirtyFlags = -1L;

  public LiveFragmentCreateMainBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private LiveFragmentCreateMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.addLocationRightChevron = (android.widget.ImageView) bindings[1];
    this.addPicture = (android.view.View) bindings[2];
    this.clLocationTag = (android.widget.TextView) bindings[3];
    this.clPostTags = (android.widget.TextView) bindings[4];
    this.goLiveButton = (android.widget.Button) bindings[5];
    this.liveTypeText = (android.widget.TextView) bindings[6];
    this.loadingFrameLayout = (android.widget.FrameLayout) bindings[7];
    this.locationAddressText = (android.widget.TextView) bindings[8];
    this.locationNameText = (android.widget.TextView) bindings[9];
    this.postTagsText = (android.widget.TextView) bindings[10];
    this.selectTypeLayout = (android.widget.FrameLayout) bindings[11];
    this.streamTitle = (android.widget.EditText) bindings[12];
    this.streamTitleInput = (android.widget.EditText) bindings[13];
    this.thumbnailImage = (android.widget.ImageView) bindings[14];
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
    if (variableId == o.BR.user) {
      setUser((com.belsarel.core_lib.model.User) variable);
      return true;
    }
    return false;
  }

  public void setUser(com.belsarel.core_lib.model.User user) {
    this.mUser = user;
  }

  public com.belsarel.core_lib.model.User getUser() {
    return mUser;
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
