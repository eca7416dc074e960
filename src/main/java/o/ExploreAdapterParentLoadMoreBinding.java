/*
 * Gives typed access to the header text and progress bar of the explore_adapter_parent_load_more
 * layout. inflate builds the layout and passes its root to bind, which either wraps the two views
 * or throws, naming the first id it could not find. The root is cast to LinearLayout.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.explore.R;

public final class ExploreAdapterParentLoadMoreBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return getRootView();
    }

    /**
     * The layout's root, returned by both getRootView and getRoot.
     */
    private final LinearLayout rootView;

    public final TextView headerTextView;

    public final ProgressBar progressBar;

    private ExploreAdapterParentLoadMoreBinding(
            LinearLayout rootView,
            TextView headerTextView,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.headerTextView = headerTextView;
        this.progressBar = progressBar;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static ExploreAdapterParentLoadMoreBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so bind receives the layout's
        // root and not the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.explore_adapter_parent_load_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExploreAdapterParentLoadMoreBinding bind(View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // Breaking out of this block keeps the id of the failed lookup for the error below.
        missingId:
        {
            id = R.id.headerTextView;
            TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when both views were found; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ExploreAdapterParentLoadMoreBinding((LinearLayout) rootView, headerTextView,
                    progressBar);
        }
        // Example: if progressBar is absent, the message names R.id.progressBar by its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
