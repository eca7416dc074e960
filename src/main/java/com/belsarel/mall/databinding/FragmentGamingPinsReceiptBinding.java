/*
 * Wraps the receipt screen's view tree in one object so callers reach its child views through
 * typed final fields rather than repeated id lookups. The inflate methods build the tree from
 * R.layout.fragment_gaming_pins_receipt and always hand it to bind. bind resolves all twenty-six
 * child views in a fixed order and passes them to the private constructor. If any one is absent,
 * no binding is built and a NullPointerException naming the first missing id is thrown instead.
 * The object keeps no state beyond the view references captured at construction.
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
import com.belsarel.mall.core.common.kt.RawPinResponseView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances exist only after every required child was found, so each public field is a live,
 * non-null view belonging to the tree returned by getRoot.
 */
public final class FragmentGamingPinsReceiptBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
   * to RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and set once in the constructor, so replacing a view in the tree
   * later does not update the reference held here.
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
  public final LinearLayout llOrderStatusBtn;

  @NonNull
  public final LinearLayout llReceiptParent;

  @NonNull
  public final LinearLayout llShopAgainParent;

  @NonNull
  public final TextView tvContactSupport;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGemPrice;

  @NonNull
  public final TextView tvInstructions;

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
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVendorName;

  @NonNull
  public final View viewLine1;

  /**
   * The lookup for this field only succeeds if the view carrying view_raw_pin_response is a
   * RawPinResponseView; a view of another class under that id fails with ClassCastException at the
   * assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final RawPinResponseView viewRawPinResponse;

  /**
   * Private so that bind, which has already checked every view for null, is the only way to obtain
   * an instance.
   */
  private FragmentGamingPinsReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView amountFlagImageView, @NonNull TextView btnBuyAgain,
      @NonNull ConstraintLayout clRefundParent, @NonNull RelativeLayout cvLogoParent,
      @NonNull FrameLayout gemFrameLayout, @NonNull CircleImageView gemRefundFlagImageView,
      @NonNull ImageView ivCopy, @NonNull ImageView ivLogo, @NonNull LinearLayout llOrderStatusBtn,
      @NonNull LinearLayout llReceiptParent, @NonNull LinearLayout llShopAgainParent,
      @NonNull TextView tvContactSupport, @NonNull TextView tvDescription,
      @NonNull TextView tvGemPrice, @NonNull TextView tvInstructions, @NonNull TextView tvOrderDate,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvRefNo,
      @NonNull TextView tvRefundDescription, @NonNull TextView tvRefundTitle,
      @NonNull TextView tvRefundedAmount, @NonNull TextView tvRefundedDate,
      @NonNull TextView tvStatus, @NonNull TextView tvVendorName, @NonNull View viewLine1,
      @NonNull RawPinResponseView viewRawPinResponse) {
    this.rootView = rootView;
    this.amountFlagImageView = amountFlagImageView;
    this.btnBuyAgain = btnBuyAgain;
    this.clRefundParent = clRefundParent;
    this.cvLogoParent = cvLogoParent;
    this.gemFrameLayout = gemFrameLayout;
    this.gemRefundFlagImageView = gemRefundFlagImageView;
    this.ivCopy = ivCopy;
    this.ivLogo = ivLogo;
    this.llOrderStatusBtn = llOrderStatusBtn;
    this.llReceiptParent = llReceiptParent;
    this.llShopAgainParent = llShopAgainParent;
    this.tvContactSupport = tvContactSupport;
    this.tvDescription = tvDescription;
    this.tvGemPrice = tvGemPrice;
    this.tvInstructions = tvInstructions;
    this.tvOrderDate = tvOrderDate;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRefNo = tvRefNo;
    this.tvRefundDescription = tvRefundDescription;
    this.tvRefundTitle = tvRefundTitle;
    this.tvRefundedAmount = tvRefundedAmount;
    this.tvRefundedDate = tvRefundedDate;
    this.tvStatus = tvStatus;
    this.tvVendorName = tvVendorName;
    this.viewLine1 = viewLine1;
    this.viewRawPinResponse = viewRawPinResponse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, so a caller that inflated with attachToParent
    // true gets the view already added to the parent.
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root element have no container to
   * resolve against, so the root view gets no layout params from the XML.
   */
  @NonNull
  public static FragmentGamingPinsReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with null, the addView call below throws
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentGamingPinsReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the layout's own root rather than the
    // parent, which is what bind must receive. A non-null parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.fragment_gaming_pins_receipt, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the result identical to inflating with true while leaving the
      // returned view as the layout root.
      parent.addView(root);
    }
    // bind does the child lookups, so a missing view raises the same error whether the tree came
    // from inflate or from elsewhere.
    return bind(root);
  }

  /**
   * Accepts any view, but the final cast requires rootView to be a RelativeLayout; otherwise
   * ClassCastException follows even when every child was found.
   */
  @NonNull
  public static FragmentGamingPinsReceiptBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so that, on a break, it names exactly the view that was not
      // found.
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

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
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
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Last check; reaching the return below means all twenty-six lookups returned non-null
      // views.
      id = R.id.view_raw_pin_response;
      RawPinResponseView viewRawPinResponse = ViewBindings.findChildViewById(rootView, id);
      if (viewRawPinResponse == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; since most are TextViews, swapping two
      // of them would still compile and silently bind the wrong views.
      return new FragmentGamingPinsReceiptBinding((RelativeLayout) rootView,
          amountFlagImageView, btnBuyAgain, clRefundParent, cvLogoParent, gemFrameLayout,
          gemRefundFlagImageView, ivCopy, ivLogo, llOrderStatusBtn, llReceiptParent,
          llShopAgainParent, tvContactSupport, tvDescription, tvGemPrice, tvInstructions,
          tvOrderDate, tvPhoneNumber, tvRefNo, tvRefundDescription, tvRefundTitle, tvRefundedAmount,
          tvRefundedDate, tvStatus, tvVendorName, viewLine1, viewRawPinResponse);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_status yields the
    // message "Missing required view with ID: com.belsarel.mall:id/tv_status".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast at bind time, so a layout that has lost a view surfaces here rather than as a
    // null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
