/*
 * Binds one user row: avatar, campaign ring, follow button, profile frame and username, under a
 * LinearLayout root. inflate creates the row unattached, optionally adds it to the parent, and
 * passes it to bind, which fails on the first missing child.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.explore.R;
import com.belsarel.explore.common.widget.ExploreFollowUserButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserChildBinding implements ViewBinding {
    public final CircleImageView avatarImageView;
    public final ImageView campaignRingImageView;
    public final ExploreFollowUserButton followButton;
    private final LinearLayout rootView;
    public final FrameLayout userProfileFrameLayout;
    public final TextView usernameTextView;

    private UserChildBinding(LinearLayout linearLayout, CircleImageView circleImageView, ImageView imageView, ExploreFollowUserButton exploreFollowUserButton, FrameLayout frameLayout, TextView textView) {
        this.rootView = linearLayout;
        this.avatarImageView = circleImageView;
        this.campaignRingImageView = imageView;
        this.followButton = exploreFollowUserButton;
        this.userProfileFrameLayout = frameLayout;
        this.usernameTextView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflating with attachToRoot set to false gives the row the parent's layout params without
     * adding it; it is added only when the flag is true.
     */
    public static UserChildBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.explore_adapter_user_child, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookups run in field order, and i tracks the current ID so the thrown message names the
     * first missing view.
     */
    public static UserChildBinding bind(View view) {
        int i = R.id.avatarImageView;
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
        if (circleImageView != null) {
            i = R.id.campaignRingImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.followButton;
                // The cast expects the app's own ExploreFollowUserButton, so a different view with
                // this ID throws ClassCastException.
                ExploreFollowUserButton exploreFollowUserButton = (ExploreFollowUserButton) ViewBindings.findChildViewById(view, i);
                if (exploreFollowUserButton != null) {
                    i = R.id.userProfileFrameLayout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        i = R.id.usernameTextView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            // The root is cast to LinearLayout without a check.
                            return new UserChildBinding((LinearLayout) view, circleImageView, imageView, exploreFollowUserButton, frameLayout, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
