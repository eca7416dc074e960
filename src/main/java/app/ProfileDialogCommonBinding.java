package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

/**
 * Binding for profile_dialog_common.
 */
public final class ProfileDialogCommonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iconImageView;
    public final ProgressBar progressBar;
    public final TextView messageTextView;

    private ProfileDialogCommonBinding(LinearLayout rootView, ImageView iconImageView, ProgressBar progressBar, TextView messageTextView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.progressBar = progressBar;
        this.messageTextView = messageTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileDialogCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileDialogCommonBinding bind(View view) {
        ImageView iconImageView = ViewBindings.findChildViewById(view, R.id.iconImageView);
        if (iconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iconImageView));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progressBar));
        }
        TextView messageTextView = ViewBindings.findChildViewById(view, R.id.messageTextView);
        if (messageTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.messageTextView));
        }
        return new ProfileDialogCommonBinding((LinearLayout) view, iconImageView, progressBar, messageTextView);
    }
}
