/*
 * Binds the phone number label row layout, exposing its root, a delete image, a radio button and a
 * label text view. inflate creates the view, and bind resolves each child by id, building the
 * binding only when all three exist.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class PhoneNumberLabelBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView deleteImageView;
    public final RadioButton labelRadioButton;
    public final TextView labelTextView;
    private final LinearLayout rootLayout;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    private PhoneNumberLabelBinding(LinearLayout rootLayout, LinearLayout container, ImageView imageView, RadioButton radioButton, TextView textView) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.deleteImageView = imageView;
        this.labelRadioButton = radioButton;
        this.labelTextView = textView;
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    public static PhoneNumberLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation; the view is added
        // separately, which requires a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.profile_adapter_phone_number_label, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static PhoneNumberLabelBinding bind(View view) {
        // The root view is cast to LinearLayout and serves as both rootLayout and container.
        LinearLayout linearLayout = (LinearLayout) view;
        int id = R.id.deleteImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // Lookups run in the order delete image, radio button, label text; whichever returns
            // null first leaves its id in place for the error message.
            id = R.id.labelRadioButton;
            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (radioButton != null) {
                id = R.id.labelTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new PhoneNumberLabelBinding((LinearLayout) view, linearLayout, imageView, radioButton, textView);
                }
            }
        }
        // The message reports the resource name of the absent view, so a layout change that drops
        // one of these ids fails here at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
