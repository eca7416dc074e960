/*
 * Binds the lykamall_shimmer_shipment_status_placeholder layout, exposing its LinearLayout root, a
 * CardView and three ImageViews with ids iv_order_status_check, iv_order_status_line1 and
 * iv_order_status_line2. bind looks up the four children one after another and throws a
 * NullPointerException naming the first absent id, so a returned binding has all five fields set.
 * The inflate overloads only build the layout and delegate to bind.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallShimmerShipmentStatusPlaceholderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardOrderStatus;

  @NonNull
  public final ImageView ivOrderStatusCheck;

  @NonNull
  public final ImageView ivOrderStatusLine1;

  @NonNull
  public final ImageView ivOrderStatusLine2;

  private LykamallShimmerShipmentStatusPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardOrderStatus, @NonNull ImageView ivOrderStatusCheck,
      @NonNull ImageView ivOrderStatusLine1, @NonNull ImageView ivOrderStatusLine2) {
    this.rootView = rootView;
    this.cardOrderStatus = cardOrderStatus;
    this.ivOrderStatusCheck = ivOrderStatusCheck;
    this.ivOrderStatusLine1 = ivOrderStatusLine1;
    this.ivOrderStatusLine2 = ivOrderStatusLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallShimmerShipmentStatusPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallShimmerShipmentStatusPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent; attaching is
    // done below.
    View root = inflater.inflate(R.layout.lykamall_shimmer_shipment_status_placeholder, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallShimmerShipmentStatusPlaceholderBinding bind(@NonNull View rootView) {
    CardView cardOrderStatus = ViewBindings.findChildViewById(rootView, R.id.card_order_status);
    if (cardOrderStatus == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.card_order_status)));
    }

    // Runs only after card_order_status was found, so if card_order_status and
    // iv_order_status_check are both absent, the message names card_order_status.
    ImageView ivOrderStatusCheck = ViewBindings.findChildViewById(rootView, R.id.iv_order_status_check);
    if (ivOrderStatusCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.iv_order_status_check)));
    }

    ImageView ivOrderStatusLine1 = ViewBindings.findChildViewById(rootView, R.id.iv_order_status_line1);
    if (ivOrderStatusLine1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.iv_order_status_line1)));
    }

    ImageView ivOrderStatusLine2 = ViewBindings.findChildViewById(rootView, R.id.iv_order_status_line2);
    if (ivOrderStatusLine2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.iv_order_status_line2)));
    }

    // Reached only when all four lookups have returned views.
    return new LykamallShimmerShipmentStatusPlaceholderBinding((LinearLayout) rootView,
        cardOrderStatus, ivOrderStatusCheck, ivOrderStatusLine1, ivOrderStatusLine2);
  }
}
