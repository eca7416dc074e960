package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.datamodel.CampaignListItem;

/** Holds the views and the item variable of the campaign row layout o.CampaignListItemBindingImpl binds. */
public abstract class CampaignListRowBinding extends ViewDataBinding {
    public final LinearLayout budgetLinearLayout;
    public final FrameLayout countryFrameLayout;
    public final CircleImageView currentCountryImageView;
    public final ImageView estimatedEngagementImageView;
    public final LinearLayout estimatedEngagementLinearLayout;
    public final Guideline guideline;
    public final ImageView ivThumbnail;
    public final TextView totalEngagementHeaderTextView;
    public final ImageView totalEngagementImageView;
    public final TextView totalEngagementTextView;
    public final TextView totalViewsHeaderTextView;
    public final ImageView totalViewsImageView;
    public final LinearLayout totalViewsLinearLayout;
    public final TextView totalViewsTextView;
    public final TextView tvColumn1;
    public final TextView tvColumn2;
    public final TextView tvCounter1;
    public final TextView tvCounter2;
    public final TextView tvDetails;
    public final TextView tvHeader;
    public final TextView tvStatus;
    protected CampaignListItem mItem;

    protected CampaignListRowBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout budgetLinearLayout, FrameLayout countryFrameLayout, CircleImageView currentCountryImageView, ImageView estimatedEngagementImageView, LinearLayout estimatedEngagementLinearLayout, Guideline guideline, ImageView ivThumbnail, TextView totalEngagementHeaderTextView, ImageView totalEngagementImageView, TextView totalEngagementTextView, TextView totalViewsHeaderTextView, ImageView totalViewsImageView, LinearLayout totalViewsLinearLayout, TextView totalViewsTextView, TextView tvColumn1, TextView tvColumn2, TextView tvCounter1, TextView tvCounter2, TextView tvDetails, TextView tvHeader, TextView tvStatus) {
        super(bindingComponent, root, localFieldCount);
        this.budgetLinearLayout = budgetLinearLayout;
        this.countryFrameLayout = countryFrameLayout;
        this.currentCountryImageView = currentCountryImageView;
        this.estimatedEngagementImageView = estimatedEngagementImageView;
        this.estimatedEngagementLinearLayout = estimatedEngagementLinearLayout;
        this.guideline = guideline;
        this.ivThumbnail = ivThumbnail;
        this.totalEngagementHeaderTextView = totalEngagementHeaderTextView;
        this.totalEngagementImageView = totalEngagementImageView;
        this.totalEngagementTextView = totalEngagementTextView;
        this.totalViewsHeaderTextView = totalViewsHeaderTextView;
        this.totalViewsImageView = totalViewsImageView;
        this.totalViewsLinearLayout = totalViewsLinearLayout;
        this.totalViewsTextView = totalViewsTextView;
        this.tvColumn1 = tvColumn1;
        this.tvColumn2 = tvColumn2;
        this.tvCounter1 = tvCounter1;
        this.tvCounter2 = tvCounter2;
        this.tvDetails = tvDetails;
        this.tvHeader = tvHeader;
        this.tvStatus = tvStatus;
    }

    public abstract void setItem(CampaignListItem item);
}
