/*
 * Wraps a view-binding layout that is inflated straight into a caller's ViewGroup and then bound
 * against that group. It exposes an empty view, an error view and a loading view (each through its
 * own binding), a list container, a footer progress bar and a RecyclerView. bind looks the six
 * views up one after another and builds the holder only when all are present, and the first
 * missing one ends the search with an exception naming its resource.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

import java.util.Objects;

public final class CampaignListLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind; when built through inflate this is the parent group itself, not a
     * view created by the inflation.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CampaignEmptyViewBinding emptyView;

    @NonNull
    public final CampaignErrorViewBinding errorView;

    /**
     * Typed as EmptyStateBinding although it is found under the campaign loading view id.
     */
    @NonNull
    public final EmptyStateBinding loadingView;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final ProgressBar footerLoading;

    @NonNull
    public final RecyclerView recyclerView;

    private CampaignListLayoutBinding(
            @NonNull View rootView,
            @NonNull CampaignEmptyViewBinding emptyView,
            @NonNull CampaignErrorViewBinding errorView,
            @NonNull EmptyStateBinding loadingView,
            @NonNull LinearLayout listLayout,
            @NonNull ProgressBar footerLoading,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.listLayout = listLayout;
        this.footerLoading = footerLoading;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignListLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, so bind is handed the
        // parent and searches its children.
        inflater.inflate(R.layout.campaign_list_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static CampaignListLayoutBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing one can be reported
        int id;
        id = R.id.campaign_empty_view;
        View emptyView = ViewBindings.findChildViewById(rootView, id);
        // Each nested check runs only after the one before it passed, so lookups stop at the first
        // missing view, and each child binding is created before the next id is tried.
        if (emptyView != null) {
            CampaignEmptyViewBinding binding_emptyView = CampaignEmptyViewBinding.bind(emptyView);
            id = R.id.campaign_error_view;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView != null) {
                CampaignErrorViewBinding binding_errorView = CampaignErrorViewBinding.bind(errorView);
                id = R.id.campaign_loading_view;
                View loadingView = ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    EmptyStateBinding binding_loadingView = EmptyStateBinding.bind(loadingView);
                    id = R.id.ll_list_layout;
                    LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
                    if (listLayout != null) {
                        id = R.id.pb_footer_loading;
                        ProgressBar footerLoading = ViewBindings.findChildViewById(rootView, id);
                        if (footerLoading != null) {
                            id = R.id.rv_list;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                return new CampaignListLayoutBinding(rootView, binding_emptyView, binding_errorView, binding_loadingView, listLayout, footerLoading, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id. Example:
        // if the empty, error and loading views exist but ll_list_layout does not, id is
        // R.id.ll_list_layout and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
