/*
 * Holds typed references to the views of one item_explore_post_video layout: a ConstraintLayout
 * root, an image view, an AspectRatioFrameLayout video container and a video indicator image. Both
 * inflate overloads create the layout and hand it to bind. bind looks up each child by id and
 * builds the holder only if all three views are found. Otherwise it throws, naming the first id
 * that was missing.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.belsarel.R;

public final class ItemExplorePostVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AspectRatioFrameLayout videoContainerFrameLayout;

    @NonNull
    public final ImageView videoIndicatorImageView;

    private ItemExplorePostVideoBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView imageView, @NonNull AspectRatioFrameLayout videoContainerFrameLayout,
                                        @NonNull ImageView videoIndicatorImageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.videoContainerFrameLayout = videoContainerFrameLayout;
        this.videoIndicatorImageView = videoIndicatorImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExplorePostVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExplorePostVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and adding the view below means the returned root is always the
        // layout's own root view rather than the parent; when attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_explore_post_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExplorePostVideoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.videoContainerFrameLayout;
            AspectRatioFrameLayout videoContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoContainerFrameLayout == null) {
                break missingId;
            }

            id = R.id.videoIndicatorImageView;
            ImageView videoIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
            if (videoIndicatorImageView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ItemExplorePostVideoBinding((ConstraintLayout) rootView, imageView,
                    videoContainerFrameLayout, videoIndicatorImageView);
        }
        // This point is reached only through a break, so id holds the first lookup that returned
        // null. For example, if imageView is found but videoContainerFrameLayout is not, the
        // message names videoContainerFrameLayout and the indicator is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
