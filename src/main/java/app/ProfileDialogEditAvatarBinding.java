package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

/**
 * Binding for profile_dialog_edit_avatar.
 */
public final class ProfileDialogEditAvatarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleTextView;
    public final TextView cameraTextView;
    public final TextView galleryTextView;

    private ProfileDialogEditAvatarBinding(LinearLayout rootView, TextView titleTextView, TextView cameraTextView, TextView galleryTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.cameraTextView = cameraTextView;
        this.galleryTextView = galleryTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileDialogEditAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_dialog_edit_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileDialogEditAvatarBinding bind(View view) {
        TextView titleTextView = ViewBindings.findChildViewById(view, R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleTextView));
        }
        TextView cameraTextView = ViewBindings.findChildViewById(view, R.id.cameraTextView);
        if (cameraTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cameraTextView));
        }
        TextView galleryTextView = ViewBindings.findChildViewById(view, R.id.galleryTextView);
        if (galleryTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.galleryTextView));
        }
        return new ProfileDialogEditAvatarBinding((LinearLayout) view, titleTextView, cameraTextView, galleryTextView);
    }
}
