/*
 * Data binding that copies a LiveProfile's fields into the views of a profile screen. setUserInfo
 * stores the profile and sets dirty bit 1, invalidateAll sets bit 2, and each then asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock and, when either
 * bit is set, pushes every bound value to its view. The public constructor finds the views in one
 * mapBindings pass and hands them to the base class by index. mDirtyFlags is the only state shared
 * between the setters and the binding pass.
 */
package o;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.belsarel.live.datamodel.LiveProfile;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveProfileBinding extends LiveProfileBindingBase {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps layout ids to slots 10–19 of the 20-entry view array for views looked up by id; the
     * bound views in slots 0–9 are found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means userInfo changed and bit 2 means a full rebind was requested; zero means nothing
     * is pending. Always read and written inside synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(com.belsarel.live.R.id.close, 10);
        sViewsWithIds.put(com.belsarel.live.R.id.menu, 11);
        sViewsWithIds.put(com.belsarel.live.R.id.profile_image_layout, 12);
        sViewsWithIds.put(com.belsarel.live.R.id.followers_label, 13);
        sViewsWithIds.put(com.belsarel.live.R.id.following_label, 14);
        sViewsWithIds.put(com.belsarel.live.R.id.bottom_bar, 15);
        sViewsWithIds.put(com.belsarel.live.R.id.chat_button, 16);
        sViewsWithIds.put(com.belsarel.live.R.id.call_button, 17);
        sViewsWithIds.put(com.belsarel.live.R.id.video_button, 18);
        sViewsWithIds.put(com.belsarel.live.R.id.gem_button, 19);
    }

    public LiveProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, sViewsWithIds));
    }

    private LiveProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindingViews) {
        // Each slot is cast to the type the base class expects in that position, so a layout whose
        // view in a slot has another type fails here with ClassCastException. The third argument
        // registers no observable local fields.
        super(bindingComponent, root, 0, (LinearLayout) bindingViews[15], (Button) bindingViews[17], (Button) bindingViews[16], (ImageView) bindingViews[10], (ImageView) bindingViews[9], (TextView) bindingViews[8], (TextView) bindingViews[2], (TextView) bindingViews[4], (TextView) bindingViews[13], (TextView) bindingViews[5], (TextView) bindingViews[14], (Button) bindingViews[19], (TextView) bindingViews[7], (androidx.constraintlayout.widget.ConstraintLayout) bindingViews[0], (ImageView) bindingViews[11], (TextView) bindingViews[6], (CircleImageView) bindingViews[3], (FrameLayout) bindingViews[12], (TextView) bindingViews[1], (Button) bindingViews[18]);
        this.mDirtyFlags = -1;
        this.followingBadge.setTag(null);
        this.followingCount.setTag(null);
        this.followingIsVisible.setTag(null);
        this.followingLabel.setTag(null);
        this.groupName.setTag(null);
        this.groupVisible.setTag(null);
        this.live.setTag(null);
        this.name.setTag(null);
        this.profileImage.setTag(null);
        this.profileImageOnline.setTag(null);
        // The root is tagged after the bound views' tags are cleared, and invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; bit 2 alone still makes
            // executeBindings bind every view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, whether from setUserInfo or invalidateAll, counts as pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the userInfo variable is known; returning false tells the caller the id was not
        // handled. A value that is not a LiveProfile fails the cast with ClassCastException.
        if (BindingIds.userInfo != variableId) {
            return false;
        }
        setUserInfo((LiveProfile) variable);
        return true;
    }

    @Override  // o.LiveProfileBindingBase
    public void setUserInfo(LiveProfile Value) {
        // The field is written before the dirty bit is set, so the binding pass that sees bit 1
        // reads this value.
        this.userInfo = Value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.userInfo);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags2 = 0;
        int gemCountVisibility = 0;
        String gemCountText = null;
        String groupNameValue;
        String fullNameValue;
        Drawable followingIsVisibleAndroidDrawableDrawableFromCompat;
        String followButtonText;
        String userNameValue;
        String profilePictureUrlValue;
        long followerUnboxValue;
        long followingUnboxValue;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setUserInfo call during the
            // pass sets bit 1 again and triggers another rebind, so the change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveProfile userInfoValue = this.userInfo;
        // Mask 3 covers bit 1 and bit 2; with neither set, the else branch only fills locals and
        // no view is touched.
        if ((dirtyFlags & 3) != 0) {
            Long followingValue;
            Long followerValue;
            Integer gemCountValue;
            Boolean isFollowingValue;
            if (userInfoValue != null) {
                followingValue = userInfoValue.getFollowing();
                groupNameValue = userInfoValue.getGroupName();
                followerValue = userInfoValue.getFollower();
                gemCountValue = userInfoValue.getGemCount();
                userNameValue = userInfoValue.getUserName();
                isFollowingValue = userInfoValue.isFollowing();
                profilePictureUrlValue = userInfoValue.getProfilePictureUrl();
                fullNameValue = userInfoValue.getFullName();
            } else {
                // A null profile binds every text to null and every number to zero.
                followingValue = null;
                groupNameValue = null;
                followerValue = null;
                gemCountValue = null;
                userNameValue = null;
                isFollowingValue = null;
                profilePictureUrlValue = null;
                fullNameValue = null;
            }
            // safeUnbox turns a null Long into 0 and a null Boolean into false, so missing counts
            // show as zero and the button shows the not-following state.
            followingUnboxValue = ViewDataBinding.safeUnbox(followingValue);
            followerUnboxValue = ViewDataBinding.safeUnbox(followerValue);
            boolean gemCountJavaLangObjectNull = gemCountValue != null;
            boolean isFollowingValueUnboxValue = ViewDataBinding.safeUnbox(isFollowingValue);
            if ((dirtyFlags & 3) != 0) {
                if (gemCountJavaLangObjectNull) {
                    dirtyFlags |= 8;
                    dirtyFlags2 = 512;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags2 = 256;
                }
                dirtyFlags |= dirtyFlags2;
            }
            if ((dirtyFlags & 3) != 0) {
                if (isFollowingValueUnboxValue) {
                    dirtyFlags |= 32;
                    dirtyFlags2 = 128;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags2 = 64;
                }
                dirtyFlags |= dirtyFlags2;
            }
            // gemCountVisibility starts at 0, which is View.VISIBLE, and becomes GONE only when
            // the gem count is null.
            if (!gemCountJavaLangObjectNull) {
                gemCountVisibility = View.GONE;
            }
            // Example: a gem count of 7 gives the text "7" with both views visible; a null count
            // gives "0" with both views gone.
            gemCountText = gemCountJavaLangObjectNull ? String.valueOf(gemCountValue) : "0";
            // The follow state chooses both the full or outline background and the following or
            // follow label of the followingIsVisible view.
            followingIsVisibleAndroidDrawableDrawableFromCompat = AppCompatResources.getDrawable(this.followingIsVisible.getContext(), isFollowingValueUnboxValue ? com.belsarel.live.R.drawable.live_follow_button_full_background : com.belsarel.live.R.drawable.live_follow_button_outline_background);
            Resources resources = this.followingIsVisible.getResources();
            followButtonText = resources.getString(isFollowingValueUnboxValue ? com.belsarel.live.R.string.live_following : com.belsarel.live.R.string.live_follow);
        } else {
            followerUnboxValue = 0;
            followingUnboxValue = 0;
            fullNameValue = null;
            followingIsVisibleAndroidDrawableDrawableFromCompat = null;
            groupNameValue = null;
            followButtonText = null;
            userNameValue = null;
            profilePictureUrlValue = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // Views show other data than their names: followingBadge and followingCount carry the
            // gem count, followingLabel the follower count, groupName the following count,
            // groupVisible the group name, and profileImageOnline the user name.
            this.followingBadge.setVisibility(gemCountVisibility);
            TextViewBindingAdapter.setText(this.followingCount, gemCountText);
            this.followingCount.setVisibility(gemCountVisibility);
            ViewBindingAdapter.setBackground(this.followingIsVisible, followingIsVisibleAndroidDrawableDrawableFromCompat);
            TextViewBindingAdapter.setText(this.followingIsVisible, followButtonText);
            app.BindingAdaptersKt.setFormattedLong(this.followingLabel, followerUnboxValue);
            app.BindingAdaptersKt.setFormattedLong(this.groupName, followingUnboxValue);
            TextViewBindingAdapter.setText(this.groupVisible, groupNameValue);
            TextViewBindingAdapter.setText(this.name, fullNameValue);
            app.BindingAdaptersKt.loadImageUrl(this.profileImage, profilePictureUrlValue);
            TextViewBindingAdapter.setText(this.profileImageOnline, userNameValue);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int bit) {
        // The constructor registered no observable fields, so no field change can require a
        // rebind.
        return false;
    }
}
