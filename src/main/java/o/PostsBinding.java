package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.belsarel.campaigns.ui.list.CampaignRecyclerView;

/** Holds the views of the campaign posts layout; o.PostsFragmentBinding fills in the bindings. */
public abstract class PostsBinding extends ViewDataBinding {
    public final AppBarLayout appbar;
    public final TextView btnContinue;
    public final TextView emptyDescriptionTextView;
    public final LinearLayout emptyListLinearLayout;
    public final TextView emptyTitleTextView;
    public final FrameLayout flBottom;
    public final CampaignRecyclerView rvPosts;
    public final SwipeRefreshLayout srlPosts;

    protected PostsBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar, TextView btnContinue,
            TextView emptyDescriptionTextView, LinearLayout emptyListLinearLayout, TextView emptyTitleTextView, FrameLayout flBottom,
            CampaignRecyclerView rvPosts, SwipeRefreshLayout srlPosts) {
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.btnContinue = btnContinue;
        this.emptyDescriptionTextView = emptyDescriptionTextView;
        this.emptyListLinearLayout = emptyListLinearLayout;
        this.emptyTitleTextView = emptyTitleTextView;
        this.flBottom = flBottom;
        this.rvPosts = rvPosts;
        this.srlPosts = srlPosts;
    }
}
