/*
 * Binds the fragment_digital_check_out layout to thirteen required child views under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind looks up each
 * child by id and passes the results to the private constructor. When any one id is not found,
 * bind throws instead of returning, so every field of a returned binding refers to a real view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Exposes each required view as a final public field and the root through getRoot; nothing here
 * sets text or listeners, which is left to the code that uses the binding.
 */
public final class FragmentDigitalCheckOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCheckout;

  @NonNull
  public final FrameLayout gemFrameLayout;

  @NonNull
  public final ImageView ivDigitalIcon;

  @NonNull
  public final ImageView ivSmallDigitalIcon;

  @NonNull
  public final RelativeLayout rlServiceFeeCon;

  @NonNull
  public final CircleImageView totalPaymentFlagImageView;

  @NonNull
  public final TextView tvDiscount;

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

  /**
   * Private, so only bind can supply the arguments, and only after checking each of them for null.
   */
  private FragmentDigitalCheckOutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCheckout, @NonNull FrameLayout gemFrameLayout,
      @NonNull ImageView ivDigitalIcon, @NonNull ImageView ivSmallDigitalIcon,
      @NonNull RelativeLayout rlServiceFeeCon,
      @NonNull CircleImageView totalPaymentFlagImageView, @NonNull TextView tvDiscount,
      @NonNull TextView tvLoadCode, @NonNull TextView tvLoadDesc, @NonNull TextView tvLoadDetails,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvTermsBtn,
      @NonNull TextView tvTotalPayment) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.gemFrameLayout = gemFrameLayout;
    this.ivDigitalIcon = ivDigitalIcon;
    this.ivSmallDigitalIcon = ivSmallDigitalIcon;
    this.rlServiceFeeCon = rlServiceFeeCon;
    this.totalPaymentFlagImageView = totalPaymentFlagImageView;
    this.tvDiscount = tvDiscount;
    this.tvLoadCode = tvLoadCode;
    this.tvLoadDesc = tvLoadDesc;
    this.tvLoadDetails = tvLoadDetails;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTermsBtn = tvTermsBtn;
    this.tvTotalPayment = tvTotalPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_* attributes are not resolved, and the returned view is left
   * detached.
   */
  @NonNull
  public static FragmentDigitalCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentDigitalCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs; the parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_digital_check_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children one at a time in the order below and stops at the first missing one.
   */
  @NonNull
  public static FragmentDigitalCheckOutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the first missing view.
    int id;
    // Each failed lookup breaks out to the error path after this block, and the return at its end
    // is reached only when all thirteen lookups succeed.
    missingId: {
      id = R.id.btn_checkout;
      TextView btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.gemFrameLayout;
      FrameLayout gemFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemFrameLayout == null) {
        break missingId;
      }

      id = R.id.iv_digital_icon;
      ImageView ivDigitalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDigitalIcon == null) {
        break missingId;
      }

      id = R.id.iv_small_digital_icon;
      ImageView ivSmallDigitalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallDigitalIcon == null) {
        break missingId;
      }

      id = R.id.rl_service_fee_con;
      RelativeLayout rlServiceFeeCon = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceFeeCon == null) {
        break missingId;
      }

      id = R.id.totalPaymentFlagImageView;
      CircleImageView totalPaymentFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentFlagImageView == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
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

      // Example: if only tv_phone_number is absent, the ten lookups before it succeed, the break
      // leaves id at this value, and tv_terms_btn and tv_total_payment are never checked.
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

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentDigitalCheckOutBinding((RelativeLayout) rootView, btnCheckout,
          gemFrameLayout, ivDigitalIcon, ivSmallDigitalIcon, rlServiceFeeCon,
          totalPaymentFlagImageView, tvDiscount, tvLoadCode, tvLoadDesc, tvLoadDetails,
          tvPhoneNumber, tvTermsBtn, tvTotalPayment);
    }
    // id names the first view not found; getResourceName turns it into the package:type/entry text
    // shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
