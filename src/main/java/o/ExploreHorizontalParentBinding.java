/*
 * Wraps the explore_adapter_horizontal_parent layout: it inflates the layout or takes an existing
 * root view, looks up four child views by id and holds them in final fields. bind checks the ids
 * in a fixed order and throws NullPointerException naming the first one not found, so a returned
 * binding never has a null field.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.explore.R;
import com.belsarel.explore.common.video.ExploreVideoSupportRecyclerView;

public final class ExploreHorizontalParentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout contentLinearLayout;

    public final TextView headerTextView;

    public final ExploreVideoSupportRecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerFrameLayout;

    @Override
    public View getRoot() {
        // Returns the same FrameLayout as getRootLayout, typed as View for the ViewBinding
        // interface.
        return getRootLayout();
    }

    private ExploreHorizontalParentBinding(
            FrameLayout rootView, LinearLayout contentLinearLayout, TextView headerTextView, ExploreVideoSupportRecyclerView recyclerView, ShimmerFrameLayout shimmerFrameLayout) {
        this.rootView = rootView;
        this.contentLinearLayout = contentLinearLayout;
        this.headerTextView = headerTextView;
        this.recyclerView = recyclerView;
        this.shimmerFrameLayout = shimmerFrameLayout;
    }

    public FrameLayout getRootLayout() {
        return rootView;
    }

    public static ExploreHorizontalParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and then added by hand; parent must be non-null when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.explore_adapter_horizontal_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExploreHorizontalParentBinding bind(View rootView) {
        // Holds the id being checked, so the error after the block names the view that was
        // missing.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw.
        missingId: {
            id = R.id.contentLinearLayout;
            LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLinearLayout == null) {
                break missingId;
            }

            id = R.id.headerTextView;
            TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            ExploreVideoSupportRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmerFrameLayout;
            ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrameLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ExploreHorizontalParentBinding((FrameLayout) rootView, contentLinearLayout,
                    headerTextView, recyclerView, shimmerFrameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
