/*
 * Gives typed access to the views of the explore_adapter_live_child layout: an avatar, a live tag,
 * a card container, a thumbnail, a username and a viewer count. inflate creates the layout and
 * passes its root to bind. bind looks up each required child by id and either builds the binding
 * or throws with the name of the first id it could not find. The root is cast to FrameLayout, so
 * the layout's root view must be one.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.explore.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ExploreAdapterLiveChildBinding implements ViewBinding {

    /**
     * Meets the ViewBinding contract by returning the same FrameLayout that getRootView returns.
     */
    @Override
    public View getRoot() {
        return getRootView();
    }

    private final FrameLayout rootView;

    public final CircleImageView avatarImageView;

    public final TextView liveTagTextView;

    public final androidx.cardview.widget.CardView postContainerCardView;

    public final ImageView thumbnailImageView;

    public final TextView usernameTextView;

    public final TextView viewersTextView;

    private ExploreAdapterLiveChildBinding(
            FrameLayout rootView,
            CircleImageView avatarImageView,
            TextView liveTagTextView,
            androidx.cardview.widget.CardView postContainerCardView,
            ImageView thumbnailImageView,
            TextView usernameTextView,
            TextView viewersTextView) {
        this.rootView = rootView;
        this.avatarImageView = avatarImageView;
        this.liveTagTextView = liveTagTextView;
        this.postContainerCardView = postContainerCardView;
        this.thumbnailImageView = thumbnailImageView;
        this.usernameTextView = usernameTextView;
        this.viewersTextView = viewersTextView;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public static ExploreAdapterLiveChildBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so the view passed to bind is
        // the layout's own root and not the parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.explore_adapter_live_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExploreAdapterLiveChildBinding bind(View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // A failed lookup leaves this labelled block with id still holding the id just tried, and
        // the return inside is reached only when all six views are found.
        missingId:
        {
            id = R.id.avatarImageView;
            CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (avatarImageView == null) {
                break missingId;
            }

            id = R.id.liveTagTextView;
            TextView liveTagTextView = ViewBindings.findChildViewById(rootView, id);
            if (liveTagTextView == null) {
                break missingId;
            }

            id = R.id.postContainerCardView;
            androidx.cardview.widget.CardView postContainerCardView = ViewBindings.findChildViewById(rootView, id);
            if (postContainerCardView == null) {
                break missingId;
            }

            id = R.id.thumbnailImageView;
            ImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImageView == null) {
                break missingId;
            }

            id = R.id.usernameTextView;
            TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
            if (usernameTextView == null) {
                break missingId;
            }

            id = R.id.viewersTextView;
            TextView viewersTextView = ViewBindings.findChildViewById(rootView, id);
            if (viewersTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ExploreAdapterLiveChildBinding((FrameLayout) rootView, avatarImageView,
                    liveTagTextView, postContainerCardView, thumbnailImageView, usernameTextView,
                    viewersTextView);
        }
        // getResourceName turns the numeric id into its package:type/entry name. Example: if
        // usernameTextView is absent, id is R.id.usernameTextView and the message ends with that
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
