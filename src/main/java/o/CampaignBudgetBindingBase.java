package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.datamodel.CampaignType;
import com.belsarel.commons.ui.edittext.currency.CurrencyEditText;

/** Holds the views and variables of the budget layout o.CampaignBudgetBinding binds. */
public abstract class CampaignBudgetBindingBase extends ViewDataBinding {
    public final TextView nextButton;
    public final CurrencyEditText budgetEditText;
    public final NestedScrollView budgetNestedScrollView;
    public final ImageView clearBudgetImageView;
    public final ImageView clearRewardImageView;
    public final TextView estimatedEngagementError;
    public final ProgressBar estimatedEngagementProgressBar;
    public final TextView estimatedEngagementTextView;
    public final FrameLayout flBottom;
    public final TextView guaranteeTextView;
    public final LinearLayout pageIndicatorContainer;
    public final CurrencyEditText rewardEditText;
    public final TextView statusRemarksTextView;
    public final TextView tvCampaignBudgetDescription;
    public final TextView tvBudgetError;
    public final TextView tvGemError;
    public final TextView tvSuffix;
    public final TextView tvTitle;
    protected int pageIndex;
    protected Boolean showContinue;
    protected CampaignType campaignType;

    protected CampaignBudgetBindingBase(Object bindingComponent, View root, int localFieldCount, TextView nextButton,
            CurrencyEditText budgetEditText, NestedScrollView budgetNestedScrollView, ImageView clearBudgetImageView,
            ImageView clearRewardImageView, TextView estimatedEngagementError, ProgressBar estimatedEngagementProgressBar,
            TextView estimatedEngagementTextView, FrameLayout flBottom, TextView guaranteeTextView, LinearLayout pageIndicatorContainer,
            CurrencyEditText rewardEditText, TextView statusRemarksTextView, TextView tvCampaignBudgetDescription, TextView tvBudgetError,
            TextView tvGemError, TextView tvSuffix, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.budgetEditText = budgetEditText;
        this.budgetNestedScrollView = budgetNestedScrollView;
        this.clearBudgetImageView = clearBudgetImageView;
        this.clearRewardImageView = clearRewardImageView;
        this.estimatedEngagementError = estimatedEngagementError;
        this.estimatedEngagementProgressBar = estimatedEngagementProgressBar;
        this.estimatedEngagementTextView = estimatedEngagementTextView;
        this.flBottom = flBottom;
        this.guaranteeTextView = guaranteeTextView;
        this.pageIndicatorContainer = pageIndicatorContainer;
        this.rewardEditText = rewardEditText;
        this.statusRemarksTextView = statusRemarksTextView;
        this.tvCampaignBudgetDescription = tvCampaignBudgetDescription;
        this.tvBudgetError = tvBudgetError;
        this.tvGemError = tvGemError;
        this.tvSuffix = tvSuffix;
        this.tvTitle = tvTitle;
    }

    public abstract void setPageIndex(int pageIndex);

    public abstract void setShowContinue(Boolean showContinue);

    public abstract void setCampaignType(CampaignType campaignType);
}
