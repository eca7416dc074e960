package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

/**
 * Binding for profile_fragment_profile_header.
 */
public final class ProfileHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView avatar;
    public final TextView fullName;
    public final TextView username;
    public final TextView followersCount;
    public final TextView followingCount;
    public final TextView likesCount;
    public final Button editProfileButton;
    public final Button myQrButton;

    private ProfileHeaderBinding(LinearLayout rootView, ImageView avatar, TextView fullName, TextView username, TextView followersCount, TextView followingCount, TextView likesCount, Button editProfileButton, Button myQrButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.fullName = fullName;
        this.username = username;
        this.followersCount = followersCount;
        this.followingCount = followingCount;
        this.likesCount = likesCount;
        this.editProfileButton = editProfileButton;
        this.myQrButton = myQrButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_fragment_profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileHeaderBinding bind(View view) {
        ImageView avatar = ViewBindings.findChildViewById(view, R.id.avatar);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.avatar));
        }
        TextView fullName = ViewBindings.findChildViewById(view, R.id.fullName);
        if (fullName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.fullName));
        }
        TextView username = ViewBindings.findChildViewById(view, R.id.username);
        if (username == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.username));
        }
        TextView followersCount = ViewBindings.findChildViewById(view, R.id.followersCount);
        if (followersCount == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.followersCount));
        }
        TextView followingCount = ViewBindings.findChildViewById(view, R.id.followingCount);
        if (followingCount == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.followingCount));
        }
        TextView likesCount = ViewBindings.findChildViewById(view, R.id.likesCount);
        if (likesCount == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.likesCount));
        }
        Button editProfileButton = ViewBindings.findChildViewById(view, R.id.editProfileButton);
        if (editProfileButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.editProfileButton));
        }
        Button myQrButton = ViewBindings.findChildViewById(view, R.id.myQrButton);
        if (myQrButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.myQrButton));
        }
        return new ProfileHeaderBinding((LinearLayout) view, avatar, fullName, username, followersCount, followingCount, likesCount, editProfileButton, myQrButton);
    }
}
