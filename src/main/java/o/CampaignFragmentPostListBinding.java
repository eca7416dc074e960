package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belsarel.R;

/** Data binding of layout campaign_fragment_post_list: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentPostListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button actionButton;

    @NonNull
    public final com.belsarel.campaigns.ui.list.CampaignRecyclerView rvPosts;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.widget.LinearLayout emptyListLinearLayout;

    @NonNull
    public final android.widget.TextView emptyTitle;

    @NonNull
    public final android.widget.TextView emptyDesc;

    public CampaignFragmentPostListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.rvPosts = root.findViewById(R.id.rvPosts);
        this.swipeRefresh = root.findViewById(R.id.swipeRefresh);
        this.emptyListLinearLayout = root.findViewById(R.id.emptyListLinearLayout);
        this.emptyTitle = root.findViewById(R.id.emptyTitle);
        this.emptyDesc = root.findViewById(R.id.emptyDesc);
    }

    @NonNull
    public static CampaignFragmentPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_post_list, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentPostListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
