/*
 * Gives typed access to the avatar image, the container frame and the title text of the
 * activity_explore_post_list layout. Either inflate overload builds the layout and passes its root
 * to bind. bind looks up each child by id and returns a binding over a LinearLayout root, or
 * throws with the name of the first missing id. The title id belongs to the core_lib module's
 * resources, while the other ids belong to this module's.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.R;

public final class ExplorePostListBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return getRootView();
    }

    private final LinearLayout rootView;

    public final ImageView avatarImageView;

    public final FrameLayout containerFrameLayout;

    public final TextView titleTextView;

    private ExplorePostListBinding(
            LinearLayout rootView,
            ImageView avatarImageView,
            FrameLayout containerFrameLayout,
            TextView titleTextView) {
        this.rootView = rootView;
        this.avatarImageView = avatarImageView;
        this.containerFrameLayout = containerFrameLayout;
        this.titleTextView = titleTextView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes have no parent to be resolved against, so
     * they are not applied to the returned view.
     */
    public static ExplorePostListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExplorePostListBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards so that bind receives the
        // layout's root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_explore_post_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExplorePostListBinding bind(View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // Each failed lookup exits this block with id set to the view that was not found, for the
        // message below.
        missingId:
        {
            id = R.id.avatarImageView;
            ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (avatarImageView == null) {
                break missingId;
            }

            id = R.id.containerFrameLayout;
            FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerFrameLayout == null) {
                break missingId;
            }

            // This id comes from the core_lib module's R class, so the title view must be declared
            // with that module's id for the lookup to succeed.
            id = com.belsarel.core_lib.R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only when all three views exist; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ExplorePostListBinding((LinearLayout) rootView, avatarImageView,
                    containerFrameLayout, titleTextView);
        }
        // The numeric id is turned into its full resource name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
