/*
 * Holds typed references to the views of the fragment_digital_top_up_load_receipt layout, whose
 * root is a RelativeLayout, with twenty-six required child views. Both inflate overloads pass the
 * inflated tree to bind, which can also be called on an existing tree. bind looks up each ID in
 * field order, stops at the first one that is absent and throws, and constructs the binding only
 * when every lookup has succeeded. All references are final and set once, so one instance belongs
 * to exactly one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each public field corresponds to one ID in the layout and is guaranteed non-null on any
 * instance, because the only path to the constructor runs through bind's complete set of checks.
 */
public final class FragmentDigitalTopUpLoadReceiptBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; getRoot hands back this
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView amountFlagImageView;

  @NonNull
  public final TextView btnBuyAgain;

  @NonNull
  public final ConstraintLayout clRefundParent;

  @NonNull
  public final CircleImageView countryFlag2ImageView;

  @NonNull
  public final RelativeLayout cvLogoParent;

  @NonNull
  public final FrameLayout gemFrameLayout;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llOrderStatusBtn;

  @NonNull
  public final LinearLayout llReceiptParent;

  @NonNull
  public final LinearLayout llShopAgainParent;

  @NonNull
  public final RelativeLayout rlServiceFeeCon;

  @NonNull
  public final TextView tvContactSupport;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGemPrice;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvPhoneNumber;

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
   * Declared as a plain View, so the layout may use any view class for view_line1 without breaking
   * the binding.
   */
  @NonNull
  public final View viewLine1;

  /**
   * Private and check-free: bind has already verified all twenty-six lookups, and this only stores
   * the references in the same order as the arguments.
   */
  private FragmentDigitalTopUpLoadReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView amountFlagImageView, @NonNull TextView btnBuyAgain,
      @NonNull ConstraintLayout clRefundParent, @NonNull CircleImageView countryFlag2ImageView,
      @NonNull RelativeLayout cvLogoParent, @NonNull FrameLayout gemFrameLayout,
      @NonNull ImageView ivCopy, @NonNull ImageView ivLogo, @NonNull LinearLayout llOrderStatusBtn,
      @NonNull LinearLayout llReceiptParent, @NonNull LinearLayout llShopAgainParent,
      @NonNull RelativeLayout rlServiceFeeCon, @NonNull TextView tvContactSupport,
      @NonNull TextView tvDescription, @NonNull TextView tvGemPrice, @NonNull TextView tvOrderDate,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvRefNo,
      @NonNull TextView tvRefundDescription, @NonNull TextView tvRefundTitle,
      @NonNull TextView tvRefundedAmount, @NonNull TextView tvRefundedDate,
      @NonNull TextView tvServiceFee, @NonNull TextView tvStatus, @NonNull TextView tvVendorName,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.amountFlagImageView = amountFlagImageView;
    this.btnBuyAgain = btnBuyAgain;
    this.clRefundParent = clRefundParent;
    this.countryFlag2ImageView = countryFlag2ImageView;
    this.cvLogoParent = cvLogoParent;
    this.gemFrameLayout = gemFrameLayout;
    this.ivCopy = ivCopy;
    this.ivLogo = ivLogo;
    this.llOrderStatusBtn = llOrderStatusBtn;
    this.llReceiptParent = llReceiptParent;
    this.llShopAgainParent = llShopAgainParent;
    this.rlServiceFeeCon = rlServiceFeeCon;
    this.tvContactSupport = tvContactSupport;
    this.tvDescription = tvDescription;
    this.tvGemPrice = tvGemPrice;
    this.tvOrderDate = tvOrderDate;
    this.tvPhoneNumber = tvPhoneNumber;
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

  /**
   * Returns the RelativeLayout cast from bind's argument, which is the layout's root and not any
   * of the child fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root is left detached and gets no
   * layout params from a container.
   */
  @NonNull
  public static FragmentDigitalTopUpLoadReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalTopUpLoadReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so the root's layout params match the parent type, then
    // attaches manually. When attachToParent is true, parent must be non-null, since addView is
    // called on it directly. Either way bind gets the layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_digital_top_up_load_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalTopUpLoadReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup writes its ID into id before searching, so a break leaves id
    // naming the failed view. Because lookups run in field order, only the earliest missing view
    // is reported; if tv_ref_no and tv_status were both absent, the error names tv_ref_no.
    missingId: {
      id = R.id.amountFlagImageView;
      // findChildViewById searches beneath rootView, and the generic result is cast to the
      // variable's type on assignment. A view with this ID but another class therefore throws
      // ClassCastException instead of reaching the null check.
      CircleImageView amountFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (amountFlagImageView == null) {
        break missingId;
      }

      id = R.id.btn_buy_again;
      TextView btnBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyAgain == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout, so the layout must declare cl_refund_parent with that
      // class or a subclass.
      id = R.id.cl_refund_parent;
      ConstraintLayout clRefundParent = ViewBindings.findChildViewById(rootView, id);
      if (clRefundParent == null) {
        break missingId;
      }

      id = R.id.countryFlag2ImageView;
      CircleImageView countryFlag2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag2ImageView == null) {
        break missingId;
      }

      id = R.id.cv_logo_parent;
      // Looked up as a RelativeLayout, unlike the CardView used for the same cv_logo_parent ID in
      // the confirmation binding, so each layout must use the class its own binding expects.
      RelativeLayout cvLogoParent = ViewBindings.findChildViewById(rootView, id);
      if (cvLogoParent == null) {
        break missingId;
      }

      id = R.id.gemFrameLayout;
      FrameLayout gemFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemFrameLayout == null) {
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

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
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

      id = R.id.view_line1;
      // A plain View lookup: only presence is checked here, never the view's class.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeeded; the cast fails with
      // ClassCastException unless the layout's root element is a RelativeLayout.
      return new FragmentDigitalTopUpLoadReceiptBinding((RelativeLayout) rootView,
          amountFlagImageView, btnBuyAgain, clRefundParent, countryFlag2ImageView, cvLogoParent,
          gemFrameLayout, ivCopy, ivLogo, llOrderStatusBtn, llReceiptParent, llShopAgainParent,
          rlServiceFeeCon, tvContactSupport, tvDescription, tvGemPrice, tvOrderDate, tvPhoneNumber,
          tvRefNo, tvRefundDescription, tvRefundTitle, tvRefundedAmount, tvRefundedDate,
          tvServiceFee, tvStatus, tvVendorName, viewLine1);
    }
    // Converts the failed numeric ID to its package:type/name resource name for the message.
    // getResourceName throws Resources.NotFoundException instead if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
