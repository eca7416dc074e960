package shared;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.explore.R;

/** Typed holders for the views of the explore_fragment_explore_list layout. */
public final class ExploreListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ScrollView explorePlaceholderScrollView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ExploreListBinding(FrameLayout rootView, ScrollView explorePlaceholderScrollView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.explorePlaceholderScrollView = explorePlaceholderScrollView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ExploreListBinding bind(View view) {
        int id = R.id.explorePlaceholderScrollView;
        ScrollView explorePlaceholderScrollView = ViewBindings.findChildViewById(view, id);
        if (explorePlaceholderScrollView != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
                if (swipeRefreshLayout != null) {
                    return new ExploreListBinding((FrameLayout) view, explorePlaceholderScrollView, recyclerView, swipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
