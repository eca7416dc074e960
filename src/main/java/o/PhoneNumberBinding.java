/*
 * Holds typed references to the views of the phone number row layout. inflate builds the layout
 * and hands it to bind. bind looks up each required child by id and either constructs the binding
 * or throws, naming the first view it could not find.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class PhoneNumberBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView deleteImageView;
    public final TextView labelTextView;
    public final EditText numberEditText;
    private final LinearLayout rootLayout;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    private PhoneNumberBinding(LinearLayout rootLayout, LinearLayout container, ImageView imageView, TextView textView, EditText editText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.deleteImageView = imageView;
        this.labelTextView = textView;
        this.numberEditText = editText;
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    public static PhoneNumberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated with attachToParent false, so the parent only supplies layout
        // parameters; when attachToParent is true the view is added here, which needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.profile_adapter_phone_number, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static PhoneNumberBinding bind(View view) {
        // The root itself is the LinearLayout exposed as container, so rootLayout and container
        // refer to the same view.
        LinearLayout linearLayout = (LinearLayout) view;
        // id is updated before each lookup so the exception below names the view that was absent;
        // the checks run in the order image, label, number.
        int id = R.id.deleteImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.labelTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.numberEditText;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    return new PhoneNumberBinding((LinearLayout) view, linearLayout, imageView, textView, editText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
