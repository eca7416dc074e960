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

/** Data binding of layout campaign_fragment_add_budget: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentAddBudgetBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnContinue;

    @NonNull
    public final com.belsarel.commons.ui.edittext.currency.CurrencyEditText budgetEditText;

    @NonNull
    public final android.widget.ImageView clearBudgetImageView;

    @NonNull
    public final android.widget.TextView estimatedEngagementError;

    @NonNull
    public final android.widget.ProgressBar estimatedEngagementProgressBar;

    @NonNull
    public final android.widget.TextView estimatedEngagementTextView;

    @NonNull
    public final android.widget.TextView rewardErrorTextView;

    @NonNull
    public final android.widget.TextView targetMaxRewardsTextView;

    @NonNull
    public final android.widget.TextView tvBudgetError;

    @NonNull
    public final android.widget.ImageView userRewardCountryBudgetImageView;

    public CampaignFragmentAddBudgetBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.btnContinue = root.findViewById(R.id.btnContinue);
        this.budgetEditText = root.findViewById(R.id.budgetEditText);
        this.clearBudgetImageView = root.findViewById(R.id.clearBudgetImageView);
        this.estimatedEngagementError = root.findViewById(R.id.estimatedEngagementError);
        this.estimatedEngagementProgressBar = root.findViewById(R.id.estimatedEngagementProgressBar);
        this.estimatedEngagementTextView = root.findViewById(R.id.estimatedEngagementTextView);
        this.rewardErrorTextView = root.findViewById(R.id.rewardErrorTextView);
        this.targetMaxRewardsTextView = root.findViewById(R.id.targetMaxRewardsTextView);
        this.tvBudgetError = root.findViewById(R.id.tvBudgetError);
        this.userRewardCountryBudgetImageView = root.findViewById(R.id.userRewardCountryBudgetImageView);
    }

    @NonNull
    public static CampaignFragmentAddBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_add_budget, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentAddBudgetBinding bind(@NonNull View view) {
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
