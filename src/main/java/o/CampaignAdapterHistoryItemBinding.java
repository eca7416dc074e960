/*
 * Binds the history list item: a MaterialCardView with text views for country, date, description,
 * gem amount, reference and title, plus logo, gem and country images. inflate builds the tree from
 * its layout resource and passes it to bind. bind runs ten child lookups in a fixed order, casts
 * the root as the card, and fails on the first missing ID.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belsarel.campaigns.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CampaignAdapterHistoryItemBinding implements ViewBinding {
    public final TextView countryTextView;
    public final TextView dateTimeTextView;
    public final TextView descriptionTextView;
    public final TextView gemAmountTextView;
    public final ImageView gemImageView;
    /**
     * Refers to the same object as rootView: bind takes the card from the root, not from a child
     * lookup.
     */
    public final MaterialCardView historyCardView;
    public final ImageView logoImageView;
    public final FrameLayout logoParentRelativeLayout;
    public final TextView refIdTextView;
    private final MaterialCardView rootView;
    public final TextView titleTextView;
    public final CircleImageView walletCountryImageView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootView();
    }

    private CampaignAdapterHistoryItemBinding(MaterialCardView materialCardView, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView, MaterialCardView materialCardView2, ImageView imageView2, FrameLayout frameLayout, TextView textView5, TextView textView6, CircleImageView circleImageView) {
        this.rootView = materialCardView;
        this.countryTextView = textView;
        this.dateTimeTextView = textView2;
        this.descriptionTextView = textView3;
        this.gemAmountTextView = textView4;
        this.gemImageView = imageView;
        this.historyCardView = materialCardView2;
        this.logoImageView = imageView2;
        this.logoParentRelativeLayout = frameLayout;
        this.refIdTextView = textView5;
        this.titleTextView = textView6;
        this.walletCountryImageView = circleImageView;
    }

    public MaterialCardView getRootView() {
        return this.rootView;
    }

    public static CampaignAdapterHistoryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached so bind sees the item root; with z true it is added to
        // viewGroup by hand, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.campaign_adapter_history_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampaignAdapterHistoryItemBinding bind(View view) {
        // id tracks the lookup in progress, so on any null result the exception below names the
        // view that broke the chain.
        int id = R.id.countryTextView;
        TextView countryTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (countryTextView != null) {
            id = R.id.dateTimeTextView;
            TextView dateTimeTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (dateTimeTextView != null) {
                id = R.id.descriptionTextView;
                TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (descriptionTextView != null) {
                    id = R.id.gemAmountTextView;
                    TextView gemAmountTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (gemAmountTextView != null) {
                        id = R.id.gemImageView;
                        ImageView gemImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (gemImageView != null) {
                            // The root is cast between the gem image and logo lookups; a root of
                            // another type throws ClassCastException at this point.
                            MaterialCardView historyCardView = (MaterialCardView) view;
                            id = R.id.logoImageView;
                            ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (logoImageView != null) {
                                id = R.id.logoParentRelativeLayout;
                                FrameLayout logoParentRelativeLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (logoParentRelativeLayout != null) {
                                    id = R.id.refIdTextView;
                                    TextView refIdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (refIdTextView != null) {
                                        id = R.id.titleTextView;
                                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (titleTextView != null) {
                                            id = R.id.walletCountryImageView;
                                            CircleImageView walletCountryImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
                                            if (walletCountryImageView != null) {
                                                // historyCardView fills both the root and the card
                                                // field.
                                                return new CampaignAdapterHistoryItemBinding(historyCardView, countryTextView, dateTimeTextView, descriptionTextView, gemAmountTextView, gemImageView, historyCardView, logoImageView, logoParentRelativeLayout, refIdTextView, titleTextView, walletCountryImageView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only walletCountryImageView is missing, all earlier lookups pass and the
        // message carries R.id.walletCountryImageView's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
