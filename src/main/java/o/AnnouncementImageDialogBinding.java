/*
 * Holds typed references to the announcement image dialog's views: a container layout, a dismiss
 * image and a resource image, under a ConstraintLayout root. Both inflate overloads end in bind,
 * and callers may also call bind on a view tree they already have. bind looks up the three
 * children by id and fails at once if any is absent, so the fields are never null once an instance
 * exists.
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

import com.belsarel.commons.R;

public final class AnnouncementImageDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout dialogContainer;
    @NonNull
    public final ImageView dismissImageView;
    @NonNull
    public final ImageView resourceImageView;
    @NonNull
    private final ConstraintLayout rootView;

    private AnnouncementImageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dialogContainer, @NonNull ImageView dismissImageView, @NonNull ImageView resourceImageView) {
        this.rootView = rootView;
        this.dialogContainer = dialogContainer;
        this.dismissImageView = dismissImageView;
        this.resourceImageView = resourceImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot and getRootLayout return the same stored root; getRootLayout only gives it the
        // narrower ConstraintLayout type.
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static AnnouncementImageDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AnnouncementImageDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is always inflated with attachToParent false, so the parent only supplies
        // layout params. Attaching happens through addView below, which throws
        // NullPointerException if attachToParent is true while viewGroup is null.
        View root = layoutInflater.inflate(R.layout.commons_fragment_dialog_announcement_image_resource, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnnouncementImageDialogBinding bind(@NonNull View view) {
        // id is reassigned before each lookup. When a lookup returns null, the exception below
        // names exactly that first missing view, and later views are not searched.
        int id = R.id.dialogContainerConstraintLayout;
        ConstraintLayout dialogContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (dialogContainer != null) {
            id = R.id.dismissImageView;
            ImageView dismissImageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (dismissImageView != null) {
                id = R.id.resourceImageView;
                ImageView resourceImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (resourceImageView != null) {
                    // The root is cast to ConstraintLayout, so calling bind on a view of any other
                    // type throws ClassCastException.
                    return new AnnouncementImageDialogBinding((ConstraintLayout) view, dialogContainer, dismissImageView, resourceImageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
