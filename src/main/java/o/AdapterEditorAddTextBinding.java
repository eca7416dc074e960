/*
 * Binds the adapter_editor_add_text layout. inflate always inflates without attaching, adds the
 * root to the parent itself only when asked, and then calls bind. bind looks up the required
 * colorView child and wraps it together with the root, which must be a LinearLayout.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.R;

public final class AdapterEditorAddTextBinding implements ViewBinding {
    public final View colorView;
    private final LinearLayout rootView;

    public static AdapterEditorAddTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, so bind
        // always receives that root.
        View root = inflater.inflate(R.layout.adapter_editor_add_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterEditorAddTextBinding bind(View rootView) {
        View colorView = ViewBindings.findChildViewById(rootView, R.id.colorView);
        if (colorView == null) {
            // A missing colorView fails at bind time, and the message names the ID's resource.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.colorView)));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new AdapterEditorAddTextBinding((LinearLayout) rootView, colorView);
    }

    private AdapterEditorAddTextBinding(LinearLayout rootView, View colorView) {
        this.rootView = rootView;
        this.colorView = colorView;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }
}
