/*
 * Wraps a loading panel: a LinearLayout with a progress bar and a message text view. Only bind is
 * offered, so the caller must already hold the view; bind looks up both children and throws with
 * the missing ID otherwise.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

public final class DetailsLoadingBinding implements ViewBinding {
    /**
     * Bound from R.id.detailsProgressLoading, and progressTextView from
     * R.id.loadingMessageTextView, so the field names and ID names differ.
     */
    public final ProgressBar progressBar;
    public final TextView progressTextView;
    private final LinearLayout rootView;
    /**
     * Same object as rootView; bind passes the cast root twice.
     */
    public final LinearLayout rootViewLinearLayout;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootView();
    }

    private DetailsLoadingBinding(LinearLayout linearLayout, ProgressBar progressBar, TextView textView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.progressBar = progressBar;
        this.progressTextView = textView;
        this.rootViewLinearLayout = linearLayout2;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static DetailsLoadingBinding bind(View view) {
        int id = R.id.detailsProgressLoading;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.loadingMessageTextView;
            TextView loadingMessageTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (loadingMessageTextView != null) {
                // Cast only after both lookups succeed; a root of another type throws
                // ClassCastException.
                LinearLayout linearLayout = (LinearLayout) view;
                return new DetailsLoadingBinding(linearLayout, progressBar, loadingMessageTextView, linearLayout);
            }
        }
        // Example: without the message view, id holds R.id.loadingMessageTextView and its resource
        // name completes the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
