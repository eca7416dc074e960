package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

/**
 * Binding for profile_dialog_edit_birth_date_public_preference.
 */
public final class ProfileDialogEditBirthDatePublicPreferenceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView monthDayTextView;
    public final TextView fullTextView;

    private ProfileDialogEditBirthDatePublicPreferenceBinding(LinearLayout rootView, TextView monthDayTextView, TextView fullTextView) {
        this.rootView = rootView;
        this.monthDayTextView = monthDayTextView;
        this.fullTextView = fullTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileDialogEditBirthDatePublicPreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_dialog_edit_birth_date_public_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileDialogEditBirthDatePublicPreferenceBinding bind(View view) {
        TextView monthDayTextView = ViewBindings.findChildViewById(view, R.id.monthDayTextView);
        if (monthDayTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.monthDayTextView));
        }
        TextView fullTextView = ViewBindings.findChildViewById(view, R.id.fullTextView);
        if (fullTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.fullTextView));
        }
        return new ProfileDialogEditBirthDatePublicPreferenceBinding((LinearLayout) view, monthDayTextView, fullTextView);
    }
}
