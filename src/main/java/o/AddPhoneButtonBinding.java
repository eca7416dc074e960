package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

/**
 * Binding for profile_adapter_add_phone_number.
 */
public final class AddPhoneButtonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout addLinearLayout;

    private AddPhoneButtonBinding(LinearLayout rootView, LinearLayout addLinearLayout) {
        this.rootView = rootView;
        this.addLinearLayout = addLinearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddPhoneButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_adapter_add_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddPhoneButtonBinding bind(View view) {
        LinearLayout addLinearLayout = ViewBindings.findChildViewById(view, R.id.addLinearLayout);
        if (addLinearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.addLinearLayout));
        }
        return new AddPhoneButtonBinding((LinearLayout) view, addLinearLayout);
    }
}
