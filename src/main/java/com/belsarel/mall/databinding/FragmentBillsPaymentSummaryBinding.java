/*
 * Binds the fragment_bills_payment_summary layout to thirteen required child views under a
 * RelativeLayout root. inflate builds the view tree and calls bind. bind looks up each child by id
 * in a fixed order and hands them all to the private constructor. If any id is absent, no binding
 * is created and bind throws, naming the first absent view, so code that holds an instance can use
 * every field without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One final public field per required view; because the constructor is private, instances come
 * only from bind, after each view has been found.
 */
public final class FragmentBillsPaymentSummaryBinding implements ViewBinding {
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

  /**
   * Typed as RelativeLayout because that is the type the lookup below is assigned to; a different
   * view class at that id would fail the implicit cast in bind.
   */
  @NonNull
  public final RelativeLayout rlServiceFeeCon;

  @NonNull
  public final RecyclerView rvBillerSummary;

  @NonNull
  public final CircleImageView totalPaymentFlagImageView;

  @NonNull
  public final TextView tvBillerName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvInitialName;

  @NonNull
  public final TextView tvTermsBtn;

  @NonNull
  public final TextView tvTotalPayment;

  @NonNull
  public final TextView tvTotalPaymentLabel;

  private FragmentBillsPaymentSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCheckout, @NonNull CardView cvLogoParent,
      @NonNull FrameLayout gemFrameLayout, @NonNull ImageView ivBillerLogo,
      @NonNull RelativeLayout rlServiceFeeCon, @NonNull RecyclerView rvBillerSummary,
      @NonNull CircleImageView totalPaymentFlagImageView, @NonNull TextView tvBillerName,
      @NonNull TextView tvDiscount, @NonNull TextView tvInitialName, @NonNull TextView tvTermsBtn,
      @NonNull TextView tvTotalPayment, @NonNull TextView tvTotalPaymentLabel) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.cvLogoParent = cvLogoParent;
    this.gemFrameLayout = gemFrameLayout;
    this.ivBillerLogo = ivBillerLogo;
    this.rlServiceFeeCon = rlServiceFeeCon;
    this.rvBillerSummary = rvBillerSummary;
    this.totalPaymentFlagImageView = totalPaymentFlagImageView;
    this.tvBillerName = tvBillerName;
    this.tvDiscount = tvDiscount;
    this.tvInitialName = tvInitialName;
    this.tvTermsBtn = tvTermsBtn;
    this.tvTotalPayment = tvTotalPayment;
    this.tvTotalPaymentLabel = tvTotalPaymentLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The null parent means the root's layout_* attributes are not applied against any container
   * until the caller adds the view.
   */
  @NonNull
  public static FragmentBillsPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used to call addView.
   */
  @NonNull
  public static FragmentBillsPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's root for bind, rather than the
    // parent it may later be added to.
    View root = inflater.inflate(R.layout.fragment_bills_payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are checked in the order they appear below, and the first failure ends the
   * search.
   */
  @NonNull
  public static FragmentBillsPaymentSummaryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the first missing view.
    int id;
    // Success returns from inside this labeled block; every break skips the return and falls
    // through to build the error.
    missingId: {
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

      id = R.id.rv_biller_summary;
      RecyclerView rvBillerSummary = ViewBindings.findChildViewById(rootView, id);
      if (rvBillerSummary == null) {
        break missingId;
      }

      // Example: without a totalPaymentFlagImageView id in the layout, the six earlier lookups
      // pass, id stays at this value, and the error names totalPaymentFlagImageView while
      // tv_biller_name onward are never looked up.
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

      id = R.id.tv_total_payment_label;
      TextView tvTotalPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaymentLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // thirteen children have been found.
      return new FragmentBillsPaymentSummaryBinding((RelativeLayout) rootView, btnCheckout,
          cvLogoParent, gemFrameLayout, ivBillerLogo, rlServiceFeeCon, rvBillerSummary,
          totalPaymentFlagImageView, tvBillerName, tvDiscount, tvInitialName, tvTermsBtn,
          tvTotalPayment, tvTotalPaymentLabel);
    }
    // Converts the int id of the failed lookup into its package:type/entry resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
