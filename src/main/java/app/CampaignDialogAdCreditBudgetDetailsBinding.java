package app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belsarel.R;

/** The views with ids of layout campaign_dialog_ad_credit_budget_details, found once when the layout is bound. */
public final class CampaignDialogAdCreditBudgetDetailsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final TextView additionalBudgetTextView;

    @NonNull
    public final ImageView additionalBudgetCountryImageView;

    @NonNull
    public final TextView estimatedEngagementTextView;

    @NonNull
    public final TextView transactionDateTextView;

    @NonNull
    public final TextView adCreditLabelTextView;

    @NonNull
    public final TextView adCreditsTextView;

    @NonNull
    public final TextView gemAmountTextView;

    @NonNull
    public final ImageView gemsCountryImageView;

    @NonNull
    public final TextView totalTextView;

    @NonNull
    public final ImageView totalCountryImageView;

    private CampaignDialogAdCreditBudgetDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImageView, @NonNull TextView additionalBudgetTextView, @NonNull ImageView additionalBudgetCountryImageView, @NonNull TextView estimatedEngagementTextView, @NonNull TextView transactionDateTextView, @NonNull TextView adCreditLabelTextView, @NonNull TextView adCreditsTextView, @NonNull TextView gemAmountTextView, @NonNull ImageView gemsCountryImageView, @NonNull TextView totalTextView, @NonNull ImageView totalCountryImageView) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.additionalBudgetTextView = additionalBudgetTextView;
        this.additionalBudgetCountryImageView = additionalBudgetCountryImageView;
        this.estimatedEngagementTextView = estimatedEngagementTextView;
        this.transactionDateTextView = transactionDateTextView;
        this.adCreditLabelTextView = adCreditLabelTextView;
        this.adCreditsTextView = adCreditsTextView;
        this.gemAmountTextView = gemAmountTextView;
        this.gemsCountryImageView = gemsCountryImageView;
        this.totalTextView = totalTextView;
        this.totalCountryImageView = totalCountryImageView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignDialogAdCreditBudgetDetailsBinding bind(@NonNull View rootView) {
        return new CampaignDialogAdCreditBudgetDetailsBinding((FrameLayout) rootView,
                find(rootView, R.id.closeImageView),
                find(rootView, R.id.additionalBudgetTextView),
                find(rootView, R.id.additionalBudgetCountryImageView),
                find(rootView, R.id.estimatedEngagementTextView),
                find(rootView, R.id.transactionDateTextView),
                find(rootView, R.id.adCreditLabelTextView),
                find(rootView, R.id.adCreditsTextView),
                find(rootView, R.id.gemAmountTextView),
                find(rootView, R.id.gemsCountryImageView),
                find(rootView, R.id.totalTextView),
                find(rootView, R.id.totalCountryImageView));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
