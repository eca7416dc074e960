package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belsarel.campaigns.R;

/** View binding of layout campaign_recycler (a merge into the campaign list view): the list and its error, empty and loading states. */
public final class CampaignRecyclerBinding implements ViewBinding {
    private final ViewGroup rootView;
    public final LinearLayout llListLayout;
    public final RecyclerView rvList;
    public final ProgressBar pbFooterLoading;
    public final ErrorView campaignErrorView;
    public final EmptyView campaignEmptyView;
    public final LoadingView campaignLoadingView;

    private CampaignRecyclerBinding(ViewGroup rootView) {
        this.rootView = rootView;
        llListLayout = rootView.findViewById(R.id.llListLayout);
        rvList = rootView.findViewById(R.id.rvList);
        pbFooterLoading = rootView.findViewById(R.id.pbFooterLoading);
        campaignErrorView = new ErrorView(rootView.findViewById(R.id.campaignErrorView));
        campaignEmptyView = new EmptyView(rootView.findViewById(R.id.campaignEmptyView));
        campaignLoadingView = new LoadingView(rootView.findViewById(R.id.campaignLoadingView));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignRecyclerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.campaign_recycler, parent);
        return new CampaignRecyclerBinding(parent);
    }

    public static final class ErrorView {
        public final View root;
        public final ImageView icon;
        public final TextView title;
        public final TextView message;
        public final TextView tvTryAgain;

        ErrorView(View root) {
            this.root = root;
            icon = root.findViewById(R.id.icon);
            title = root.findViewById(R.id.title);
            message = root.findViewById(R.id.message);
            tvTryAgain = root.findViewById(R.id.tvTryAgain);
        }
    }

    public static final class EmptyView {
        public final View root;
        public final TextView title;
        public final TextView description;

        EmptyView(View root) {
            this.root = root;
            title = root.findViewById(R.id.title);
            description = root.findViewById(R.id.description);
        }
    }

    public static final class LoadingView {
        public final View root;
        public final TextView tvEmptyTitle;
        public final TextView tvEmptyDescription;

        LoadingView(View root) {
            this.root = root;
            tvEmptyTitle = root.findViewById(R.id.tvEmptyTitle);
            tvEmptyDescription = root.findViewById(R.id.tvEmptyDescription);
        }
    }
}
