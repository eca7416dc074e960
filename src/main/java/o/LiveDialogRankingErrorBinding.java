/*
 * Holds typed references to the ranking error dialog's root LinearLayout and its three TextViews.
 * inflate builds the view tree without attaching it and adds it to the parent only when asked.
 * bind looks up each child by ID and fails with the resource name of the first one that is not
 * found.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.live.R;

public final class LiveDialogRankingErrorBinding implements ViewBinding {
    public final TextView buttonTextView;
    public final TextView descriptionTextView;
    private final LinearLayout rootView;
    public final TextView titleTextView;

    @Override
    public View getRoot() {
        return this.rootView;
    }

    private LiveDialogRankingErrorBinding(LinearLayout rootView2, TextView buttonTextView2, TextView descriptionTextView2, TextView titleTextView2) {
        this.rootView = rootView2;
        this.buttonTextView = buttonTextView2;
        this.descriptionTextView = descriptionTextView2;
        this.titleTextView = titleTextView2;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static LiveDialogRankingErrorBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is inflated detached and is never added anywhere.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static LiveDialogRankingErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so root is the layout's own top view rather than the
        // parent; when attachToParent is true, attaching is done by addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.live_dialog_ranking_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveDialogRankingErrorBinding bind(View rootView2) {
        // i is updated before every lookup, so when one returns null the exception names exactly
        // that ID; for example, a layout lacking titleTextView reports the resource name of
        // R.id.titleTextView.
        int i = R.id.buttonTextView;
        TextView buttonTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
        if (buttonTextView2 != null) {
            i = R.id.descriptionTextView;
            TextView descriptionTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
            if (descriptionTextView2 != null) {
                i = R.id.titleTextView;
                TextView titleTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                if (titleTextView2 != null) {
                    // The root is cast to LinearLayout, so bind must be given this layout's root
                    // view.
                    return new LiveDialogRankingErrorBinding((LinearLayout) rootView2, buttonTextView2, descriptionTextView2, titleTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
