package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

/**
 * Binding for profile_adapter_phone_label_item.
 */
public final class PhoneLabelItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout adapterLinearLayout;
    public final CheckBox checkBox;
    public final TextView labelTextView;
    public final ImageView deleteImageView;

    private PhoneLabelItemBinding(LinearLayout rootView, LinearLayout adapterLinearLayout, CheckBox checkBox, TextView labelTextView, ImageView deleteImageView) {
        this.rootView = rootView;
        this.adapterLinearLayout = adapterLinearLayout;
        this.checkBox = checkBox;
        this.labelTextView = labelTextView;
        this.deleteImageView = deleteImageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PhoneLabelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_adapter_phone_label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhoneLabelItemBinding bind(View view) {
        LinearLayout adapterLinearLayout = ViewBindings.findChildViewById(view, R.id.adapterLinearLayout);
        if (adapterLinearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.adapterLinearLayout));
        }
        CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.checkBox);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.checkBox));
        }
        TextView labelTextView = ViewBindings.findChildViewById(view, R.id.labelTextView);
        if (labelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.labelTextView));
        }
        ImageView deleteImageView = ViewBindings.findChildViewById(view, R.id.deleteImageView);
        if (deleteImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.deleteImageView));
        }
        return new PhoneLabelItemBinding((LinearLayout) view, adapterLinearLayout, checkBox, labelTextView, deleteImageView);
    }
}
