package profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

/**
 * Binding for profile_dialog_edit_gender.
 */
public final class ProfileDialogEditGenderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView maleTextView;
    public final TextView femaleTextView;
    public final TextView otherTextView;

    private ProfileDialogEditGenderBinding(LinearLayout rootView, TextView maleTextView, TextView femaleTextView, TextView otherTextView) {
        this.rootView = rootView;
        this.maleTextView = maleTextView;
        this.femaleTextView = femaleTextView;
        this.otherTextView = otherTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileDialogEditGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_dialog_edit_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileDialogEditGenderBinding bind(View view) {
        TextView maleTextView = ViewBindings.findChildViewById(view, R.id.maleTextView);
        if (maleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.maleTextView));
        }
        TextView femaleTextView = ViewBindings.findChildViewById(view, R.id.femaleTextView);
        if (femaleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.femaleTextView));
        }
        TextView otherTextView = ViewBindings.findChildViewById(view, R.id.otherTextView);
        if (otherTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.otherTextView));
        }
        return new ProfileDialogEditGenderBinding((LinearLayout) view, maleTextView, femaleTextView, otherTextView);
    }
}
