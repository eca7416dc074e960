/*
 * Binds the fragment_bills_payment_receipt layout to typed view references. inflate builds the
 * view tree and hands its root to bind. bind looks up seventeen required children by id and passes
 * them, with the root, to the private constructor. Every field is final and is set from a lookup
 * that succeeded, so a finished binding never holds a null view. A layout that lacks any of these
 * ids makes bind throw instead of returning a partial binding, and the layout's root must be a
 * RelativeLayout.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one reference per required view; callers read the public fields directly, while the root
 * is reached only through getRoot.
 */
public final class FragmentBillsPaymentReceiptBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the inflated root to that type before calling the
   * constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView amountFlagImageView;

  @NonNull
  public final TextView btnBuyAgain;

  @NonNull
  public final CardView cvLogoParent;

  @NonNull
  public final FrameLayout gemFrameLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llReceiptParent;

  @NonNull
  public final LinearLayout llShopAgainParent;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvCreditedLbl;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvGemPrice;

  @NonNull
  public final TextView tvInitialName;

  @NonNull
  public final TextView tvRefid;

  @NonNull
  public final TextView tvRefundedStatus;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Private so that bind is the only way to build an instance, which keeps the rule that each
   * argument was found and is non-null.
   */
  private FragmentBillsPaymentReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView amountFlagImageView, @NonNull TextView btnBuyAgain,
      @NonNull CardView cvLogoParent, @NonNull FrameLayout gemFrameLayout, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llReceiptParent, @NonNull LinearLayout llShopAgainParent,
      @NonNull TextView tvAccountNumber, @NonNull TextView tvCreditedLbl, @NonNull TextView tvFee,
      @NonNull TextView tvGemPrice, @NonNull TextView tvInitialName, @NonNull TextView tvRefid,
      @NonNull TextView tvRefundedStatus, @NonNull TextView tvTransactionDate,
      @NonNull TextView tvType, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.amountFlagImageView = amountFlagImageView;
    this.btnBuyAgain = btnBuyAgain;
    this.cvLogoParent = cvLogoParent;
    this.gemFrameLayout = gemFrameLayout;
    this.ivLogo = ivLogo;
    this.llReceiptParent = llReceiptParent;
    this.llShopAgainParent = llShopAgainParent;
    this.tvAccountNumber = tvAccountNumber;
    this.tvCreditedLbl = tvCreditedLbl;
    this.tvFee = tvFee;
    this.tvGemPrice = tvGemPrice;
    this.tvInitialName = tvInitialName;
    this.tvRefid = tvRefid;
    this.tvRefundedStatus = tvRefundedStatus;
    this.tvTransactionDate = tvTransactionDate;
    this.tvType = tvType;
    this.tvViewMore = tvViewMore;
  }

  /**
   * Returns the same root that bind received, so a fragment can return it as its content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes have no parent to be resolved against,
   * and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentBillsPaymentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentBillsPaymentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than the parent; parent is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.fragment_bills_payment_receipt, parent, false);
    // Attaching by hand after inflation keeps the return value the layout root that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the fixed order below and stops at the first one that is absent;
   * lookups after it are not attempted.
   */
  @NonNull
  public static FragmentBillsPaymentReceiptBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the first missing view.
    int id;
    // The labeled block lets every failed lookup jump straight to the error code after it, while
    // full success returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.amountFlagImageView;
      CircleImageView amountFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (amountFlagImageView == null) {
        break missingId;
      }

      id = R.id.btn_buy_again;
      TextView btnBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyAgain == null) {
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_receipt_parent;
      LinearLayout llReceiptParent = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptParent == null) {
        break missingId;
      }

      id = R.id.ll_shop_again_parent;
      LinearLayout llShopAgainParent = ViewBindings.findChildViewById(rootView, id);
      if (llShopAgainParent == null) {
        break missingId;
      }

      id = R.id.tv_account_number;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tv_credited_lbl;
      TextView tvCreditedLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditedLbl == null) {
        break missingId;
      }

      // Example: if the layout has no tv_fee, the nine lookups before it succeed, id is left as
      // R.id.tv_fee, and the break makes the exception name tv_fee; tv_gem_price and later ids are
      // never checked.
      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_gem_price;
      TextView tvGemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGemPrice == null) {
        break missingId;
      }

      id = R.id.tv_initial_name;
      TextView tvInitialName = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialName == null) {
        break missingId;
      }

      id = R.id.tv_refid;
      TextView tvRefid = ViewBindings.findChildViewById(rootView, id);
      if (tvRefid == null) {
        break missingId;
      }

      id = R.id.tv_refunded_status;
      TextView tvRefundedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundedStatus == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date;
      TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // every child was found.
      return new FragmentBillsPaymentReceiptBinding((RelativeLayout) rootView, amountFlagImageView,
          btnBuyAgain, cvLogoParent, gemFrameLayout, ivLogo, llReceiptParent, llShopAgainParent,
          tvAccountNumber, tvCreditedLbl, tvFee, tvGemPrice, tvInitialName, tvRefid,
          tvRefundedStatus, tvTransactionDate, tvType, tvViewMore);
    }
    // Turns the stored int id into its readable resource name, in the package:type/entry form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the first required view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
