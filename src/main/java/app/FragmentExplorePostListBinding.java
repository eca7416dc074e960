package app;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.R;
import com.belsarel.android.profile.view.customviews.VideoSupportRecyclerView;

/**
 * View binding for the fragment_explore_post_list layout: the refresh layout at its root and the
 * post list inside it.
 */
public final class FragmentExplorePostListBinding implements ViewBinding {

    private final SwipeRefreshLayout rootView;

    public final VideoSupportRecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentExplorePostListBinding(SwipeRefreshLayout rootView, VideoSupportRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentExplorePostListBinding bind(View rootView) {
        VideoSupportRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        return new FragmentExplorePostListBinding((SwipeRefreshLayout) rootView, recyclerView);
    }
}
