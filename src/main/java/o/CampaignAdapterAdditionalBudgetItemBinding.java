/*
 * Binds the additional-budget list item: a MaterialCardView holding date, title, engagement and
 * total-budget text views, a layout and a circular country image. inflate builds the tree from its
 * layout resource and passes it to bind. bind checks each required child by ID in a fixed order
 * and fails on the first one missing; callers then fill the public fields.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belsarel.campaigns.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CampaignAdapterAdditionalBudgetItemBinding implements ViewBinding {
    public final TextView dateTimeTextView;
    public final TextView estimatedEngagementHeaderTextView;
    public final TextView estimatedEngagementTextView;
    private final MaterialCardView rootView;
    /**
     * Refers to the same MaterialCardView object as rootView, because bind reuses the root instead
     * of searching for a child card.
     */
    public final MaterialCardView sliderCardView;
    public final TextView titleTextView;
    public final CircleImageView totalBudgetCountryImageView;
    public final TextView totalBudgetHeaderTextView;
    public final LinearLayout totalBudgetParentLinearLayout;
    public final TextView totalBudgetTextView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootView();
    }

    private CampaignAdapterAdditionalBudgetItemBinding(MaterialCardView materialCardView, TextView textView, TextView textView2, TextView textView3, MaterialCardView materialCardView2, TextView textView4, CircleImageView circleImageView, TextView textView5, LinearLayout linearLayout, TextView textView6) {
        this.rootView = materialCardView;
        this.dateTimeTextView = textView;
        this.estimatedEngagementHeaderTextView = textView2;
        this.estimatedEngagementTextView = textView3;
        this.sliderCardView = materialCardView2;
        this.titleTextView = textView4;
        this.totalBudgetCountryImageView = circleImageView;
        this.totalBudgetHeaderTextView = textView5;
        this.totalBudgetParentLinearLayout = linearLayout;
        this.totalBudgetTextView = textView6;
    }

    public MaterialCardView getRootView() {
        return this.rootView;
    }

    public static CampaignAdapterAdditionalBudgetItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so bind gets the item's own root; when z is true the view is
        // added by hand, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.campaign_adapter_additional_budget_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampaignAdapterAdditionalBudgetItemBinding bind(View view) {
        // Each ID is stored in id before its lookup, so the exception after the nest can name the
        // first view that was not found.
        int id = R.id.dateTimeTextView;
        TextView dateTimeTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (dateTimeTextView != null) {
            id = R.id.estimatedEngagementHeaderTextView;
            TextView estimatedEngagementHeaderTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (estimatedEngagementHeaderTextView != null) {
                id = R.id.estimatedEngagementTextView;
                TextView estimatedEngagementTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (estimatedEngagementTextView != null) {
                    // The root is cast only after the first three lookups succeed; a root that is
                    // not a MaterialCardView throws ClassCastException instead of the missing-view
                    // exception.
                    MaterialCardView sliderCardView = (MaterialCardView) view;
                    id = R.id.titleTextView;
                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleTextView != null) {
                        id = R.id.totalBudgetCountryImageView;
                        CircleImageView totalBudgetCountryImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
                        if (totalBudgetCountryImageView != null) {
                            id = R.id.totalBudgetHeaderTextView;
                            TextView totalBudgetHeaderTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (totalBudgetHeaderTextView != null) {
                                id = R.id.totalBudgetParentLinearLayout;
                                LinearLayout totalBudgetParentLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (totalBudgetParentLinearLayout != null) {
                                    id = R.id.totalBudgetTextView;
                                    TextView totalBudgetTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (totalBudgetTextView != null) {
                                        // sliderCardView is passed twice, once as the root and
                                        // once as the card field.
                                        return new CampaignAdapterAdditionalBudgetItemBinding(sliderCardView, dateTimeTextView, estimatedEngagementHeaderTextView, estimatedEngagementTextView, sliderCardView, titleTextView, totalBudgetCountryImageView, totalBudgetHeaderTextView, totalBudgetParentLinearLayout, totalBudgetTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every child present except totalBudgetTextView, id ends as
        // R.id.totalBudgetTextView and its resource name completes the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
