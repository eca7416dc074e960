/*
 * Binds the fragment_gaming_pins_payment_summary layout, a RelativeLayout root with sixteen
 * required views: eleven TextViews plus a CardView, a FrameLayout, an ImageView, a RelativeLayout
 * and a CircleImageView. Both inflate overloads end in bind. bind resolves the sixteen ids one by
 * one, stops at the first that yields null and throws a NullPointerException carrying that id's
 * resource name. Only when all are found does it cast the root and call the private constructor.
 * The fields are final, so the binding is a fixed snapshot of those views.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentGamingPinsPaymentSummaryBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; it is the inflated root itself, not one of the
     * sixteen children.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnCheckout;

    @NonNull
    public final CardView cvLogoParent;

    @NonNull
    public final FrameLayout gemFrameLayout;

    @NonNull
    public final ImageView ivBillerLogo;

    @NonNull
    public final RelativeLayout rlServiceFeeCon;

    /**
     * CircleImageView comes from an external library. If the layout declares a plain ImageView at
     * totalPaymentFlagImageView, the assignment in bind throws ClassCastException rather than
     * returning null.
     */
    @NonNull
    public final CircleImageView totalPaymentFlagImageView;

    @NonNull
    public final TextView tvBillerName;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvInitialName;

    @NonNull
    public final TextView tvLoadCode;

    @NonNull
    public final TextView tvLoadDesc;

    @NonNull
    public final TextView tvLoadDetails;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final TextView tvTermsBtn;

    @NonNull
    public final TextView tvTotalPayment;

    @NonNull
    public final TextView tvTotalPaymentLabel;

    /**
     * bind passes the seventeen arguments in this order. Many share the TextView type, so swapping
     * two in either place would still compile but bind the wrong views.
     */
    private FragmentGamingPinsPaymentSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnCheckout, @NonNull CardView cvLogoParent,
            @NonNull FrameLayout gemFrameLayout, @NonNull ImageView ivBillerLogo,
            @NonNull RelativeLayout rlServiceFeeCon,
            @NonNull CircleImageView totalPaymentFlagImageView, @NonNull TextView tvBillerName,
            @NonNull TextView tvDiscount, @NonNull TextView tvInitialName,
            @NonNull TextView tvLoadCode, @NonNull TextView tvLoadDesc,
            @NonNull TextView tvLoadDetails, @NonNull TextView tvPhoneNumber,
            @NonNull TextView tvTermsBtn, @NonNull TextView tvTotalPayment,
            @NonNull TextView tvTotalPaymentLabel) {
        this.rootView = rootView;
        this.btnCheckout = btnCheckout;
        this.cvLogoParent = cvLogoParent;
        this.gemFrameLayout = gemFrameLayout;
        this.ivBillerLogo = ivBillerLogo;
        this.rlServiceFeeCon = rlServiceFeeCon;
        this.totalPaymentFlagImageView = totalPaymentFlagImageView;
        this.tvBillerName = tvBillerName;
        this.tvDiscount = tvDiscount;
        this.tvInitialName = tvInitialName;
        this.tvLoadCode = tvLoadCode;
        this.tvLoadDesc = tvLoadDesc;
        this.tvLoadDetails = tvLoadDetails;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvTermsBtn = tvTermsBtn;
        this.tvTotalPayment = tvTotalPayment;
        this.tvTotalPaymentLabel = tvTotalPaymentLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGamingPinsPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root has no container layout params until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGamingPinsPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout root. The
        // addView that follows needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_gaming_pins_payment_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGamingPinsPaymentSummaryBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id set for the error message.
        int id;
        missingId: {
            // btn_checkout is also checked in the cart binding, and R ids are shared app-wide per
            // name. Each layout still gets its own view, because the search covers only this
            // rootView's subtree.
            id = R.id.btn_checkout;
            TextView btnCheckout = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckout == null) {
                break missingId;
            }

            id = R.id.cv_logo_parent;
            CardView cvLogoParent = ViewBindings.findChildViewById(rootView, id);
            if (cvLogoParent == null) {
                break missingId;
            }

            id = R.id.gemFrameLayout;
            FrameLayout gemFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (gemFrameLayout == null) {
                break missingId;
            }

            id = R.id.iv_biller_logo;
            ImageView ivBillerLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivBillerLogo == null) {
                break missingId;
            }

            id = R.id.rl_service_fee_con;
            RelativeLayout rlServiceFeeCon = ViewBindings.findChildViewById(rootView, id);
            if (rlServiceFeeCon == null) {
                break missingId;
            }

            // Example: if totalPaymentFlagImageView is absent, the first five lookups succeed, id
            // is left at R.id.totalPaymentFlagImageView, and the remaining ten TextView lookups
            // are skipped.
            id = R.id.totalPaymentFlagImageView;
            CircleImageView totalPaymentFlagImageView = ViewBindings.findChildViewById(rootView, id);
            if (totalPaymentFlagImageView == null) {
                break missingId;
            }

            id = R.id.tv_biller_name;
            TextView tvBillerName = ViewBindings.findChildViewById(rootView, id);
            if (tvBillerName == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_initial_name;
            TextView tvInitialName = ViewBindings.findChildViewById(rootView, id);
            if (tvInitialName == null) {
                break missingId;
            }

            id = R.id.tv_load_code;
            TextView tvLoadCode = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadCode == null) {
                break missingId;
            }

            id = R.id.tv_load_desc;
            TextView tvLoadDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadDesc == null) {
                break missingId;
            }

            id = R.id.tv_load_details;
            TextView tvLoadDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadDetails == null) {
                break missingId;
            }

            id = R.id.tv_phone_number;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_terms_btn;
            TextView tvTermsBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsBtn == null) {
                break missingId;
            }

            id = R.id.tv_total_payment;
            TextView tvTotalPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPayment == null) {
                break missingId;
            }

            // The last check; passing it means all sixteen views were found.
            id = R.id.tv_total_payment_label;
            TextView tvTotalPaymentLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPaymentLabel == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after every lookup, so a root of the wrong type raises
            // ClassCastException only once all children are present.
            return new FragmentGamingPinsPaymentSummaryBinding((RelativeLayout) rootView,
                    btnCheckout, cvLogoParent, gemFrameLayout, ivBillerLogo, rlServiceFeeCon,
                    totalPaymentFlagImageView, tvBillerName, tvDiscount, tvInitialName, tvLoadCode,
                    tvLoadDesc, tvLoadDetails, tvPhoneNumber, tvTermsBtn, tvTotalPayment,
                    tvTotalPaymentLabel);
        }
        // Reached only through a break; getResourceName yields package:type/name, which is
        // appended to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
