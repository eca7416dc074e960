package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belsarel.R;
import com.belsarel.campaigns.datamodel.CampaignType;
import com.belsarel.commons.ui.edittext.currency.CurrencyEditText;

/** Data binding of layout campaign_fragment_budget: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentBudgetBinding extends ViewDataBinding {
    public final LinearLayout pageIndicatorContainer;
    public final TextView statusRemarksTextView;
    public final TextView tvDescription;
    public final TextView budgetLabelTextView;
    public final CurrencyEditText budgetEditText;
    public final ImageView clearBudgetImageView;
    public final TextView tvBudgetError;
    public final CurrencyEditText rewardEditText;
    public final TextView tvSuffix;
    public final ImageView clearRewardImageView;
    public final TextView tvGemError;
    public final TextView estimatedEngagementTextView;
    public final ProgressBar estimatedEngagementProgressBar;
    public final TextView estimatedEngagementError;
    public final Button btnContinue;
    public int totalCreationSteps;
    @Nullable
    public CampaignType campaignType;
    private boolean budgetEnabled = true;

    public CampaignFragmentBudgetBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        pageIndicatorContainer = root.findViewById(R.id.pageIndicatorContainer);
        statusRemarksTextView = root.findViewById(R.id.statusRemarksTextView);
        tvDescription = root.findViewById(R.id.tv_description);
        budgetLabelTextView = root.findViewById(R.id.budgetLabelTextView);
        budgetEditText = root.findViewById(R.id.budgetEditText);
        clearBudgetImageView = root.findViewById(R.id.clearBudgetImageView);
        tvBudgetError = root.findViewById(R.id.tv_budget_error);
        rewardEditText = root.findViewById(R.id.rewardEditText);
        tvSuffix = root.findViewById(R.id.tv_suffix);
        clearRewardImageView = root.findViewById(R.id.clearRewardImageView);
        tvGemError = root.findViewById(R.id.tv_gem_error);
        estimatedEngagementTextView = root.findViewById(R.id.estimatedEngagementTextView);
        estimatedEngagementProgressBar = root.findViewById(R.id.estimatedEngagementProgressBar);
        estimatedEngagementError = root.findViewById(R.id.estimatedEngagementError);
        btnContinue = root.findViewById(R.id.btn_continue);
    }

    public boolean getBudgetEnabled() {
        return budgetEnabled;
    }

    /** Whether the budget and the reward per engagement can be typed in. */
    public void setBudgetEnabled(boolean budgetEnabled) {
        this.budgetEnabled = budgetEnabled;
        budgetEditText.setEnabled(budgetEnabled);
        rewardEditText.setEnabled(budgetEnabled);
    }

    @NonNull
    public static CampaignFragmentBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_budget, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentBudgetBinding bind(@NonNull View view) {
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
