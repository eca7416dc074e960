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

/** Data binding of layout campaign_fragment_budget_summary: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentBudgetSummaryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnContinue;

    @NonNull
    public final android.widget.ImageView currentCountryBudgetImageView;

    @NonNull
    public final android.widget.ImageView currentCountryRewardImageView;

    @NonNull
    public final android.widget.SeekBar notifySeekBar;

    @NonNull
    public final android.widget.TextView tvAdDuration;

    @NonNull
    public final android.widget.TextView tvBudget;

    @NonNull
    public final android.widget.TextView tvEstimatedReach;

    @NonNull
    public final android.widget.TextView tvMaxRewards;

    @NonNull
    public final android.widget.TextView tvMinDurationInExploreTitle;

    @Nullable
    protected Object campaignType;

    @Nullable
    protected Object isExisting;

    @Nullable
    protected Object totalSteps;

    public CampaignFragmentBudgetSummaryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.btnContinue = root.findViewById(R.id.btnContinue);
        this.currentCountryBudgetImageView = root.findViewById(R.id.currentCountryBudgetImageView);
        this.currentCountryRewardImageView = root.findViewById(R.id.currentCountryRewardImageView);
        this.notifySeekBar = root.findViewById(R.id.notifySeekBar);
        this.tvAdDuration = root.findViewById(R.id.tvAdDuration);
        this.tvBudget = root.findViewById(R.id.tvBudget);
        this.tvEstimatedReach = root.findViewById(R.id.tvEstimatedReach);
        this.tvMaxRewards = root.findViewById(R.id.tvMaxRewards);
        this.tvMinDurationInExploreTitle = root.findViewById(R.id.tvMinDurationInExploreTitle);
    }

    public void setCampaignType(@Nullable Object campaignType) {
        this.campaignType = campaignType;
        requestRebind();
    }

    public void setIsExisting(@Nullable Object isExisting) {
        this.isExisting = isExisting;
        requestRebind();
    }

    public void setTotalSteps(@Nullable Object totalSteps) {
        this.totalSteps = totalSteps;
        requestRebind();
    }

    @NonNull
    public static CampaignFragmentBudgetSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_budget_summary, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentBudgetSummaryBinding bind(@NonNull View view) {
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
