/*
 * Binds the explore fragment layout, looking up its placeholder scroll view, list and
 * swipe-refresh container by ID and keeping the root as a LinearLayout.
 */
package app;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.explore.R;

public final class ExploreFragmentBinding implements ViewBinding {
    public final NestedScrollView explorePlaceholderScrollView;
    public final RecyclerView exploreRecyclerView;
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ExploreFragmentBinding(LinearLayout linearLayout, NestedScrollView nestedScrollView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = linearLayout;
        this.explorePlaceholderScrollView = nestedScrollView;
        this.exploreRecyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The variable i always holds the ID being looked up, so when a lookup returns null the
     * exception names the first missing view. For example, if the recycler view is absent, the
     * swipe-refresh lookup never runs and the message names exploreRecyclerView.
     */
    public static ExploreFragmentBinding bind(View view) {
        int i = R.id.explorePlaceholderScrollView;
        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
        if (nestedScrollView != null) {
            i = R.id.exploreRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                if (swipeRefreshLayout != null) {
                    // The root is cast without a check, so a layout whose root is not a
                    // LinearLayout throws ClassCastException here.
                    return new ExploreFragmentBinding((LinearLayout) view, nestedScrollView, recyclerView, swipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
