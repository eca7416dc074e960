/*
 * Binds the activity_bills_payment_order_details layout, whose root is a RelativeLayout, to
 * thirty-three typed view fields. inflate builds the tree and hands its root to bind. bind looks
 * up each required view by ID in alphabetical order of field name and stops at the first one it
 * cannot find. If all are found, bind passes them, in the same order, to the private constructor,
 * which stores each in a final field. An instance therefore only exists with every field non-null,
 * and callers read the views directly from the public fields.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityBillsPaymentOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * CircleImageView comes from the de.hdodenhof circle image view library, so the layout must
   * declare that exact class for this ID or bind fails on the cast.
   */
  @NonNull
  public final CircleImageView amountFlagImageView;

  @NonNull
  public final TextView btnBuyAgain;

  @NonNull
  public final ConstraintLayout clRefundParent;

  @NonNull
  public final RelativeLayout cvLogoParent;

  @NonNull
  public final FrameLayout gemFrameLayout;

  @NonNull
  public final CircleImageView gemRefundFlagImageView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivOrderIdCopy;

  @NonNull
  public final LinearLayout llOrderIdBtn;

  @NonNull
  public final LinearLayout llOrderRemarkCon;

  @NonNull
  public final LinearLayout llOrderStatusBtn;

  @NonNull
  public final LinearLayout llReceiptParent;

  @NonNull
  public final LinearLayout llShopAgainParent;

  @NonNull
  public final RelativeLayout rlServiceFeeCon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvBillerRefNo;

  @NonNull
  public final TextView tvContactSupport;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGemPrice;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderRemarks;

  @NonNull
  public final TextView tvRefNo;

  @NonNull
  public final TextView tvRefundDescription;

  @NonNull
  public final TextView tvRefundTitle;

  @NonNull
  public final TextView tvRefundedAmount;

  @NonNull
  public final TextView tvRefundedDate;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVendorName;

  /**
   * Typed as plain View, so any widget class carrying this ID satisfies the lookup, unlike the
   * typed fields above.
   */
  @NonNull
  public final View viewLine1;

  /**
   * All thirty-four arguments are positional, and most share the type TextView. Swapping two of
   * them in the call from bind still compiles but wires each field to the wrong view. Adding a
   * view therefore means adding a field, a parameter, an assignment, a lookup and an argument, all
   * in matching positions.
   */
  private ActivityBillsPaymentOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView amountFlagImageView, @NonNull TextView btnBuyAgain,
      @NonNull ConstraintLayout clRefundParent, @NonNull RelativeLayout cvLogoParent,
      @NonNull FrameLayout gemFrameLayout, @NonNull CircleImageView gemRefundFlagImageView,
      @NonNull ImageView ivCopy, @NonNull ImageView ivLogo, @NonNull ImageView ivOrderIdCopy,
      @NonNull LinearLayout llOrderIdBtn, @NonNull LinearLayout llOrderRemarkCon,
      @NonNull LinearLayout llOrderStatusBtn, @NonNull LinearLayout llReceiptParent,
      @NonNull LinearLayout llShopAgainParent, @NonNull RelativeLayout rlServiceFeeCon,
      @NonNull Toolbar toolbar, @NonNull TextView tvAccountNumber, @NonNull TextView tvBillerRefNo,
      @NonNull TextView tvContactSupport, @NonNull TextView tvDescription,
      @NonNull TextView tvGemPrice, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderRemarks, @NonNull TextView tvRefNo,
      @NonNull TextView tvRefundDescription, @NonNull TextView tvRefundTitle,
      @NonNull TextView tvRefundedAmount, @NonNull TextView tvRefundedDate,
      @NonNull TextView tvServiceFee, @NonNull TextView tvStatus, @NonNull TextView tvVendorName,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.amountFlagImageView = amountFlagImageView;
    this.btnBuyAgain = btnBuyAgain;
    this.clRefundParent = clRefundParent;
    this.cvLogoParent = cvLogoParent;
    this.gemFrameLayout = gemFrameLayout;
    this.gemRefundFlagImageView = gemRefundFlagImageView;
    this.ivCopy = ivCopy;
    this.ivLogo = ivLogo;
    this.ivOrderIdCopy = ivOrderIdCopy;
    this.llOrderIdBtn = llOrderIdBtn;
    this.llOrderRemarkCon = llOrderRemarkCon;
    this.llOrderStatusBtn = llOrderStatusBtn;
    this.llReceiptParent = llReceiptParent;
    this.llShopAgainParent = llShopAgainParent;
    this.rlServiceFeeCon = rlServiceFeeCon;
    this.toolbar = toolbar;
    this.tvAccountNumber = tvAccountNumber;
    this.tvBillerRefNo = tvBillerRefNo;
    this.tvContactSupport = tvContactSupport;
    this.tvDescription = tvDescription;
    this.tvGemPrice = tvGemPrice;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderId = tvOrderId;
    this.tvOrderRemarks = tvOrderRemarks;
    this.tvRefNo = tvRefNo;
    this.tvRefundDescription = tvRefundDescription;
    this.tvRefundTitle = tvRefundTitle;
    this.tvRefundedAmount = tvRefundedAmount;
    this.tvRefundedDate = tvRefundedDate;
    this.tvServiceFee = tvServiceFee;
    this.tvStatus = tvStatus;
    this.tvVendorName = tvVendorName;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillsPaymentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root carries no container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillsPaymentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only supplies layout params. The false flag keeps the returned view as
    // the layout root, so bind receives the RelativeLayout rather than the container. A true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_bills_payment_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a layout missing a required view still leaves the
    // root added to parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityBillsPaymentOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow alphabetical field order, not layout order, so the ID reported on failure
      // is the alphabetically first missing one.
      id = R.id.amountFlagImageView;
      // The generic result is cast to the local's declared type. A view with this ID but of
      // another class throws a ClassCastException instead of reaching the missing-view message.
      CircleImageView amountFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (amountFlagImageView == null) {
        break missingId;
      }

      id = R.id.btn_buy_again;
      TextView btnBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyAgain == null) {
        break missingId;
      }

      id = R.id.cl_refund_parent;
      ConstraintLayout clRefundParent = ViewBindings.findChildViewById(rootView, id);
      if (clRefundParent == null) {
        break missingId;
      }

      id = R.id.cv_logo_parent;
      RelativeLayout cvLogoParent = ViewBindings.findChildViewById(rootView, id);
      if (cvLogoParent == null) {
        break missingId;
      }

      id = R.id.gemFrameLayout;
      FrameLayout gemFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemFrameLayout == null) {
        break missingId;
      }

      id = R.id.gemRefundFlagImageView;
      CircleImageView gemRefundFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (gemRefundFlagImageView == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_order_id_copy;
      ImageView ivOrderIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIdCopy == null) {
        break missingId;
      }

      // The four LinearLayout lookups from here on run back to back. A missing one leaves id at
      // its own ID, and none of the views after it are searched.
      id = R.id.ll_order_id_btn;
      LinearLayout llOrderIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (llOrderIdBtn == null) {
        break missingId;
      }

      id = R.id.ll_order_remark_con;
      LinearLayout llOrderRemarkCon = ViewBindings.findChildViewById(rootView, id);
      if (llOrderRemarkCon == null) {
        break missingId;
      }

      id = R.id.ll_order_status_btn;
      LinearLayout llOrderStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatusBtn == null) {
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

      id = R.id.rl_service_fee_con;
      RelativeLayout rlServiceFeeCon = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceFeeCon == null) {
        break missingId;
      }

      // Toolbar is the sixteenth of thirty-three lookups, so a missing toolbar hides any missing
      // TextView after it until the toolbar is restored.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // From here through tvVendorName, seventeen of the thirty-three lookups are TextView; the
      // declared type only constrains the class, not the content shown.
      id = R.id.tv_account_number;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tv_biller_ref_no;
      TextView tvBillerRefNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerRefNo == null) {
        break missingId;
      }

      id = R.id.tv_contact_support;
      TextView tvContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSupport == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_gem_price;
      TextView tvGemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGemPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_remarks;
      TextView tvOrderRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRemarks == null) {
        break missingId;
      }

      id = R.id.tv_ref_no;
      TextView tvRefNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNo == null) {
        break missingId;
      }

      id = R.id.tv_refund_description;
      TextView tvRefundDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundDescription == null) {
        break missingId;
      }

      id = R.id.tv_refund_title;
      TextView tvRefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTitle == null) {
        break missingId;
      }

      id = R.id.tv_refunded_amount;
      TextView tvRefundedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundedAmount == null) {
        break missingId;
      }

      id = R.id.tv_refunded_date;
      TextView tvRefundedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundedDate == null) {
        break missingId;
      }

      id = R.id.tv_service_fee;
      TextView tvServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_vendor_name;
      TextView tvVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorName == null) {
        break missingId;
      }

      // Last check before construction. Reaching the return below means all thirty-three IDs
      // resolved under rootView.
      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a RelativeLayout, matching getRoot's
      // return type; another root class throws a ClassCastException here. Example of the failure
      // path instead: if both iv_logo and tv_status are missing, the chain breaks at the eighth
      // lookup with id set to R.id.iv_logo, and tv_status only surfaces on a later run once
      // iv_logo exists.
      return new ActivityBillsPaymentOrderDetailsBinding((RelativeLayout) rootView,
          amountFlagImageView, btnBuyAgain, clRefundParent, cvLogoParent, gemFrameLayout,
          gemRefundFlagImageView, ivCopy, ivLogo, ivOrderIdCopy, llOrderIdBtn, llOrderRemarkCon,
          llOrderStatusBtn, llReceiptParent, llShopAgainParent, rlServiceFeeCon, toolbar,
          tvAccountNumber, tvBillerRefNo, tvContactSupport, tvDescription, tvGemPrice, tvOrderDate,
          tvOrderId, tvOrderRemarks, tvRefNo, tvRefundDescription, tvRefundTitle, tvRefundedAmount,
          tvRefundedDate, tvServiceFee, tvStatus, tvVendorName, viewLine1);
    }
    // Turns the failed ID into its full resource name, so the message names the view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown directly, so callers see the same exception type for every
    // missing view, whichever lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
