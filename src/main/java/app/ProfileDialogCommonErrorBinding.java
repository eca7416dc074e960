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
 * Binding for profile_dialog_common_error.
 */
public final class ProfileDialogCommonErrorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleTextView;
    public final TextView messageTextView;

    private ProfileDialogCommonErrorBinding(LinearLayout rootView, TextView titleTextView, TextView messageTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.messageTextView = messageTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileDialogCommonErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_dialog_common_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileDialogCommonErrorBinding bind(View view) {
        TextView titleTextView = ViewBindings.findChildViewById(view, R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleTextView));
        }
        TextView messageTextView = ViewBindings.findChildViewById(view, R.id.messageTextView);
        if (messageTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.messageTextView));
        }
        return new ProfileDialogCommonErrorBinding((LinearLayout) view, titleTextView, messageTextView);
    }
}
