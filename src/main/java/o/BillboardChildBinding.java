/*
 * Wraps the inflated billboard child layout, whose root is a FrameLayout, and exposes seven of its
 * child views as final fields. inflate() builds the view tree and hands its root to bind(), which
 * looks up every required child by id. The private constructor is reached only through bind(), so
 * a returned binding holds a non-null reference for each field. If any child is absent, bind()
 * throws instead of returning a partial binding.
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

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.belsarel.explore.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BillboardChildBinding implements ViewBinding {
    public final CircleImageView avatarImageView;
    public final androidx.cardview.widget.CardView postContainerCardView;
    /**
     * Kept private; rootView() returns it as a FrameLayout and getRoot() returns the same object
     * as a plain View.
     */
    private final FrameLayout rootView;
    public final ImageView thumbnailImageView;
    public final TextView titleTextView;
    public final TextView usernameTextView;
    public final AspectRatioFrameLayout videoContainerFrameLayout;
    public final ImageView videoIndicatorImageView;

    @Override
    public View getRoot() {
        return rootView();
    }

    private BillboardChildBinding(FrameLayout rootView2, CircleImageView avatarImageView2, androidx.cardview.widget.CardView postContainerCardView2, ImageView thumbnailImageView2, TextView titleTextView2, TextView usernameTextView2, AspectRatioFrameLayout videoContainerFrameLayout2, ImageView videoIndicatorImageView2) {
        this.rootView = rootView2;
        this.avatarImageView = avatarImageView2;
        this.postContainerCardView = postContainerCardView2;
        this.thumbnailImageView = thumbnailImageView2;
        this.titleTextView = titleTextView2;
        this.usernameTextView = usernameTextView2;
        this.videoContainerFrameLayout = videoContainerFrameLayout2;
        this.videoIndicatorImageView = videoIndicatorImageView2;
    }

    public FrameLayout rootView() {
        return this.rootView;
    }

    public static BillboardChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout root rather than
        // the parent, which is what bind() needs, while a non-null parent still supplies layout
        // params. When attachToParent is true the root is added by hand, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.explore_adapter_billboard_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks required children in field order: avatar, card, thumbnail, title, username, video
     * container, video indicator. Each branch that finds null stores that view's id in id, so only
     * the first missing view is reported. For example, if the thumbnail lookup fails, id becomes
     * id3 and the later lookups never run.
     */
    public static BillboardChildBinding bind(View rootView2) {
        String missingId;
        int id = R.id.avatarImageView;
        CircleImageView avatarImageView2 = (CircleImageView) ViewBindings.findChildViewById(rootView2, id);
        if (avatarImageView2 != null) {
            int id2 = R.id.postContainerCardView;
            androidx.cardview.widget.CardView postContainerCardView2 = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(rootView2, id2);
            if (postContainerCardView2 != null) {
                int id3 = R.id.thumbnailImageView;
                ImageView thumbnailImageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, id3);
                if (thumbnailImageView2 != null) {
                    int id4 = R.id.titleTextView;
                    TextView titleTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, id4);
                    if (titleTextView2 != null) {
                        int id5 = R.id.usernameTextView;
                        TextView usernameTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, id5);
                        if (usernameTextView2 != null) {
                            int id6 = R.id.videoContainerFrameLayout;
                            AspectRatioFrameLayout videoContainerFrameLayout2 = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView2, id6);
                            if (videoContainerFrameLayout2 != null) {
                                int id7 = R.id.videoIndicatorImageView;
                                ImageView videoIndicatorImageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, id7);
                                if (videoIndicatorImageView2 != null) {
                                    // The root is cast to FrameLayout, so a layout whose root is
                                    // another type fails here with ClassCastException.
                                    return new BillboardChildBinding((FrameLayout) rootView2, avatarImageView2, postContainerCardView2, thumbnailImageView2, titleTextView2, usernameTextView2, videoContainerFrameLayout2, videoIndicatorImageView2);
                                }
                                id = id7;
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Reached only when a child is missing; getResourceName turns the stored id into its full
        // resource name for the exception message.
        missingId = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
