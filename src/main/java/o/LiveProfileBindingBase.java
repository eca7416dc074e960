package o;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.datamodel.LiveProfile;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding of the live profile layout: its views in the order o.LiveProfileBinding hands them
 * on, and the userInfo variable.
 */
public abstract class LiveProfileBindingBase extends ViewDataBinding {
    public final LinearLayout bottomBar;
    public final Button callButton;
    public final Button chatButton;
    public final ImageView close;
    public final ImageView followingBadge;
    public final TextView followingCount;
    public final TextView followingIsVisible;
    public final TextView followingLabel;
    public final TextView followersTitle;
    public final TextView groupName;
    public final TextView followingTitle;
    public final Button gemButton;
    public final TextView groupVisible;
    public final ConstraintLayout live;
    public final ImageView menu;
    public final TextView name;
    public final CircleImageView profileImage;
    public final FrameLayout profileImageLayout;
    public final TextView profileImageOnline;
    public final Button videoButton;
    protected LiveProfile userInfo;

    protected LiveProfileBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout bottomBar, Button callButton, Button chatButton, ImageView close, ImageView followingBadge, TextView followingCount, TextView followingIsVisible, TextView followingLabel, TextView followersTitle, TextView groupName, TextView followingTitle, Button gemButton, TextView groupVisible, ConstraintLayout live, ImageView menu, TextView name, CircleImageView profileImage, FrameLayout profileImageLayout, TextView profileImageOnline, Button videoButton) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.callButton = callButton;
        this.chatButton = chatButton;
        this.close = close;
        this.followingBadge = followingBadge;
        this.followingCount = followingCount;
        this.followingIsVisible = followingIsVisible;
        this.followingLabel = followingLabel;
        this.followersTitle = followersTitle;
        this.groupName = groupName;
        this.followingTitle = followingTitle;
        this.gemButton = gemButton;
        this.groupVisible = groupVisible;
        this.live = live;
        this.menu = menu;
        this.name = name;
        this.profileImage = profileImage;
        this.profileImageLayout = profileImageLayout;
        this.profileImageOnline = profileImageOnline;
        this.videoButton = videoButton;
    }

    public abstract void setUserInfo(LiveProfile userInfo);
}
