/*
 * Binds a go-live form layout whose only bound expression loads the profile picture of a UserInfo
 * into avatarImageView. The constructor maps the 19 views once and calls invalidateAll. After
 * that, setUserInfo and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits, and reloads the picture when either bit is
 * set. mDirtyFlags is shared between the setters and the binding pass, so every read and write of
 * it synchronizes on this.
 */
package o;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsarel.commons.model.UserInfo;

public class GoLiveFormBinding extends GoLiveFormBindingBase {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout view IDs to fixed slots 2 through 18 of the array that mapBindings fills. Slot 0
   * (the root) and slot 1 (avatarImageView) are not listed here; the constructor clears their tags
   * after mapping.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.belsarel.live.R.id.stream_image, 2);
    sViewsWithIds.put(com.belsarel.live.R.id.add_picture, 3);
    sViewsWithIds.put(com.belsarel.live.R.id.stream_title, 4);
    sViewsWithIds.put(com.belsarel.live.R.id.stream_description, 5);
    sViewsWithIds.put(com.belsarel.live.R.id.select_type_layout, 6);
    sViewsWithIds.put(com.belsarel.live.R.id.stream_type_selection, 7);
    sViewsWithIds.put(com.belsarel.live.R.id.type_right_chevron, 8);
    sViewsWithIds.put(com.belsarel.live.R.id.cl_post_tags, 9);
    sViewsWithIds.put(com.belsarel.live.R.id.post_label, 10);
    sViewsWithIds.put(com.belsarel.live.R.id.post_tags, 11);
    sViewsWithIds.put(com.belsarel.live.R.id.tag_right_chevron, 12);
    sViewsWithIds.put(com.belsarel.live.R.id.cl_location_tag, 13);
    sViewsWithIds.put(com.belsarel.live.R.id.location_name, 14);
    sViewsWithIds.put(com.belsarel.live.R.id.location_description, 15);
    sViewsWithIds.put(com.belsarel.live.R.id.add_location_right_chevron, 16);
    sViewsWithIds.put(com.belsarel.live.R.id.go_live_button, 17);
    sViewsWithIds.put(com.belsarel.live.R.id.loadingFrameLayout, 18);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks a userInfo change and bit 0x2 marks a full refresh. The field starts with all
   * bits set, and the constructor's invalidateAll call narrows it to 0x2 before any binding pass
   * runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  public GoLiveFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 19 is the size of the bindings array: one slot for each index from 0 through 18 that the
      // casts below read.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private GoLiveFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 tells the base class there are no observable fields to watch, which is why
      // onFieldChange can simply return false. Each cast must match the view type declared in the
      // layout, or a ClassCastException is thrown here.
      super(bindingComponent, root, 0
          , (android.widget.ImageView) bindings[16]
          , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
          , (android.widget.Button) bindings[17]
          , (android.widget.FrameLayout) bindings[18]
          , (android.widget.TextView) bindings[15]
          , (android.widget.TextView) bindings[14]
          , (android.widget.TextView) bindings[10]
          , (android.widget.TextView) bindings[11]
          , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
          , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
          , (android.widget.ImageView) bindings[2]
          , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
          , (android.widget.TextView) bindings[7]
          , (android.widget.ImageView) bindings[12]
          , (android.widget.ImageView) bindings[8]
          );
      this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.avatarImageView.setTag(null);
      setRootTag(root);
      // Marks everything dirty so the first binding pass loads the avatar even if setUserInfo is
      // never called.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Assigns rather than ORs, so a pending 0x1 bit is overwritten. Nothing is lost, because
          // 0x2 alone already passes the 0x3 check in executeBindings.
          mDirtyFlags = 0x2L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Any other variable ID returns false, so a caller can tell that this binding did not accept
      // the variable.
      if (BR.userInfo == variableId) {
          setUserInfo((UserInfo) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setUserInfo(@Nullable UserInfo UserInfo) {
      // The field is written before the dirty bit is set under the lock. A binding pass that later
      // sees bit 0x1 under the same lock therefore also sees the new value.
      this.mUserInfo = UserInfo;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.userInfo);
      super.requestRebind();
  }

  @Override
  public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Snapshots and clears the flags in one locked step. A setter that runs while this pass
          // is working sets fresh bits for the next pass instead of having them wiped.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
        java.lang.String userInfoProfilePicture = null;
        com.belsarel.commons.model.UserInfo userInfo = mUserInfo;

        // The 0x3 mask covers both the setter bit and the refresh bit. For example, after
        // setUserInfo the flags are 0x1, and 0x1 & 0x3 = 1, so the picture is read and loaded.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null userInfo the URL stays null, and loadImageUrl is still called, with
                // null.
                if (userInfo != null) {
                    // read userInfo.profilePicture
                    userInfoProfilePicture = userInfo.getProfilePicture();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.BindingAdaptersKt.loadImageUrl(this.avatarImageView, userInfoProfilePicture);
        }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no field change ever triggers a rebind.
      return false;
  }

}
