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

/** Data binding of layout campaign_fragment_additional_budget_details: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentAdditionalBudgetDetailsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView addBudgetViewDetailTextView;

    @NonNull
    public final android.widget.TextView budgetTextView;

    @NonNull
    public final com.belsarel.campaigns.ui.list.CampaignRecyclerView campaignRecyclerView;

    @NonNull
    public final android.widget.TextView estimatedReachTextView;

    @NonNull
    public final android.widget.TextView rewardTextView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.widget.ImageView totalBudgetCountryImageView;

    @NonNull
    public final android.widget.ImageView userRewardCountryImageView;

    public CampaignFragmentAdditionalBudgetDetailsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.addBudgetViewDetailTextView = root.findViewById(R.id.addBudgetViewDetailTextView);
        this.budgetTextView = root.findViewById(R.id.budgetTextView);
        this.campaignRecyclerView = root.findViewById(R.id.campaignRecyclerView);
        this.estimatedReachTextView = root.findViewById(R.id.estimatedReachTextView);
        this.rewardTextView = root.findViewById(R.id.rewardTextView);
        this.swipeRefresh = root.findViewById(R.id.swipeRefresh);
        this.totalBudgetCountryImageView = root.findViewById(R.id.totalBudgetCountryImageView);
        this.userRewardCountryImageView = root.findViewById(R.id.userRewardCountryImageView);
    }

    @NonNull
    public static CampaignFragmentAdditionalBudgetDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_additional_budget_details, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentAdditionalBudgetDetailsBinding bind(@NonNull View view) {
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
