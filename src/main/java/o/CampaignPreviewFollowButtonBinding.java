/*
 * Provides view binding for the campaign_preview_follow_button layout: a follow button with a
 * background, a country image, a label and a gem amount. inflate always attaches the layout into
 * the given parent and then calls bind on that parent. bind looks up five child views by id in a
 * fixed order and builds the binding only if all are found. Otherwise it throws naming the first
 * missing id.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

@SuppressWarnings("NullableProblems")
public final class CampaignPreviewFollowButtonBinding implements ViewBinding {

    @NonNull
    public final LinearLayout followBackgroundLinearLayout;
    @NonNull
    public final CircleImageView followButtonCountryImageView;
    @NonNull
    public final AppCompatTextView followLabelTextView;
    @NonNull
    public final TextView gemAmountTextView;
    @NonNull
    public final FrameLayout gemWithFlagFrameLayout;
    /**
     * This is the view handed to bind; when built through inflate it is the parent ViewGroup, not
     * a view from the inflated layout.
     */
    @NonNull
    private final View rootView;

    private CampaignPreviewFollowButtonBinding(@NonNull View rootView,
                                               @NonNull LinearLayout followBackgroundLinearLayout,
                                               @NonNull CircleImageView followButtonCountryImageView,
                                               @NonNull AppCompatTextView followLabelTextView,
                                               @NonNull TextView gemAmountTextView,
                                               @NonNull FrameLayout gemWithFlagFrameLayout) {
        this.rootView = rootView;
        this.followBackgroundLinearLayout = followBackgroundLinearLayout;
        this.followButtonCountryImageView = followButtonCountryImageView;
        this.followLabelTextView = followLabelTextView;
        this.gemAmountTextView = gemAmountTextView;
        this.gemWithFlagFrameLayout = gemWithFlagFrameLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignPreviewFollowButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked first because the two-argument LayoutInflater.inflate attaches only to a
        // non-null parent, and bind then searches inside that parent.
        Objects.requireNonNull(parent, "parent");
        // The returned view is ignored because the views are looked up inside parent afterwards.
        inflater.inflate(R.layout.campaign_preview_follow_button, parent);
        return bind(parent);
    }

    @NonNull
    public static CampaignPreviewFollowButtonBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the error message names the
        // view that failed.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; the block
        // returns only when all five views were found.
        missingId:
        {
            id = R.id.followBackgroundLinearLayout;
            // findChildViewById searches inside rootView's children, so rootView itself is never
            // matched.
            LinearLayout followBackgroundLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (followBackgroundLinearLayout == null) {
                break missingId;
            }

            id = R.id.followButtonCountryImageView;
            CircleImageView followButtonCountryImageView = ViewBindings.findChildViewById(rootView, id);
            if (followButtonCountryImageView == null) {
                break missingId;
            }

            id = R.id.followLabelTextView;
            AppCompatTextView followLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (followLabelTextView == null) {
                break missingId;
            }

            id = R.id.gemAmountTextView;
            TextView gemAmountTextView = ViewBindings.findChildViewById(rootView, id);
            if (gemAmountTextView == null) {
                break missingId;
            }

            id = R.id.gemWithFlagFrameLayout;
            FrameLayout gemWithFlagFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (gemWithFlagFrameLayout == null) {
                break missingId;
            }

            // Lookup order decides which id is reported: if both followLabelTextView and
            // gemAmountTextView are absent, the break at the label check names
            // followLabelTextView.
            return new CampaignPreviewFollowButtonBinding(rootView, followBackgroundLinearLayout, followButtonCountryImageView, followLabelTextView, gemAmountTextView, gemWithFlagFrameLayout);
        }
        // getResourceName returns the full package:type/entry name for the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
