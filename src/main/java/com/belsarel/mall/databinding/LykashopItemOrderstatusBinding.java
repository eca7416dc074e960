/*
 * Binds the order status item layout, whose root is a LinearLayout, to fields for a nested
 * LinearLayout, a card, three images and three text views. inflate builds the tree and calls bind.
 * bind requires all eight ids and, if any is missing, throws naming the first absent one in lookup
 * order. A successful call returns a holder of final references with getRoot typed as
 * LinearLayout.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopItemOrderstatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id under the root, so it is a separate LinearLayout from rootView even though
   * both share the type.
   */
  @NonNull
  public final LinearLayout btnToReceive;

  @NonNull
  public final CardView cardOrderStatus;

  @NonNull
  public final ImageView ivOrderStatusCheck;

  @NonNull
  public final ImageView ivOrderStatusLine1;

  @NonNull
  public final ImageView ivOrderStatusLine2;

  @NonNull
  public final TextView tvOrderStatusDate;

  @NonNull
  public final TextView tvOrderStatusLbl;

  @NonNull
  public final TextView tvOrderStatusMsg;

  /**
   * Private, so every instance comes from bind with all eight views present.
   */
  private LykashopItemOrderstatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnToReceive, @NonNull CardView cardOrderStatus,
      @NonNull ImageView ivOrderStatusCheck, @NonNull ImageView ivOrderStatusLine1,
      @NonNull ImageView ivOrderStatusLine2, @NonNull TextView tvOrderStatusDate,
      @NonNull TextView tvOrderStatusLbl, @NonNull TextView tvOrderStatusMsg) {
    this.rootView = rootView;
    this.btnToReceive = btnToReceive;
    this.cardOrderStatus = cardOrderStatus;
    this.ivOrderStatusCheck = ivOrderStatusCheck;
    this.ivOrderStatusLine1 = ivOrderStatusLine1;
    this.ivOrderStatusLine2 = ivOrderStatusLine2;
    this.tvOrderStatusDate = tvOrderStatusDate;
    this.tvOrderStatusLbl = tvOrderStatusLbl;
    this.tvOrderStatusMsg = tvOrderStatusMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemOrderstatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemOrderstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflater but is attached only through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lykashop_item_orderstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemOrderstatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The id is set before each lookup, so a break always reports the view that was just searched
    // for.
    missingId: {
      id = R.id.btn_to_receive;
      @Nullable LinearLayout btnToReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnToReceive == null) {
        break missingId;
      }

      id = R.id.card_order_status;
      @Nullable CardView cardOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderStatus == null) {
        break missingId;
      }

      id = R.id.iv_order_status_check;
      @Nullable ImageView ivOrderStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatusCheck == null) {
        break missingId;
      }

      // line1 and line2 are distinct ids, each checked on its own; the layout must define both.
      id = R.id.iv_order_status_line1;
      @Nullable ImageView ivOrderStatusLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatusLine1 == null) {
        break missingId;
      }

      id = R.id.iv_order_status_line2;
      @Nullable ImageView ivOrderStatusLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatusLine2 == null) {
        break missingId;
      }

      id = R.id.tv_order_status_date;
      @Nullable TextView tvOrderStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusDate == null) {
        break missingId;
      }

      id = R.id.tv_order_status_lbl;
      @Nullable TextView tvOrderStatusLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusLbl == null) {
        break missingId;
      }

      id = R.id.tv_order_status_msg;
      @Nullable TextView tvOrderStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusMsg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all eight
      // lookups succeed.
      return new LykashopItemOrderstatusBinding((LinearLayout) rootView, btnToReceive,
          cardOrderStatus, ivOrderStatusCheck, ivOrderStatusLine1, ivOrderStatusLine2,
          tvOrderStatusDate, tvOrderStatusLbl, tvOrderStatusMsg);
    }
    // For example, with only tv_order_status_msg absent, every earlier lookup passes and the
    // message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
