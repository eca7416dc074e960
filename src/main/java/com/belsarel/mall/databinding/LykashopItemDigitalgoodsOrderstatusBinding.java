/*
 * Binds an order-status row, rooted at a LinearLayout, to typed fields: a card, a check image, two
 * line images, and date, label and message texts. None of these fields is the root itself, so bind
 * must find all seven by id below the root. Either inflate overload creates the view tree and
 * passes it to bind. bind returns the binding only when every lookup succeeds, and otherwise
 * throws with the name of the first id it could not find.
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

public final class LykashopItemDigitalgoodsOrderstatusBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvOrderStatusDate;

  @NonNull
  public final TextView tvOrderStatusLbl;

  @NonNull
  public final TextView tvOrderStatusMsg;

  /**
   * Private, so instances come only from bind, which supplies all eight views after every lookup
   * has returned non-null.
   */
  private LykashopItemDigitalgoodsOrderstatusBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardOrderStatus, @NonNull ImageView ivOrderStatusCheck,
      @NonNull ImageView ivOrderStatusLine1, @NonNull ImageView ivOrderStatusLine2,
      @NonNull TextView tvOrderStatusDate, @NonNull TextView tvOrderStatusLbl,
      @NonNull TextView tvOrderStatusMsg) {
    this.rootView = rootView;
    this.cardOrderStatus = cardOrderStatus;
    this.ivOrderStatusCheck = ivOrderStatusCheck;
    this.ivOrderStatusLine1 = ivOrderStatusLine1;
    this.ivOrderStatusLine2 = ivOrderStatusLine2;
    this.tvOrderStatusDate = tvOrderStatusDate;
    this.tvOrderStatusLbl = tvOrderStatusLbl;
    this.tvOrderStatusMsg = tvOrderStatusMsg;
  }

  /**
   * Returns the LinearLayout root that ViewBinding requires; the return type is narrowed, so no
   * cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the layout_ attributes on the root element are not
   * applied from a parent; the caller adds the view with its own layout params.
   */
  @NonNull
  public static LykashopItemDigitalgoodsOrderstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemDigitalgoodsOrderstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here regardless of the flag, so bind sees this layout's root; addView
    // follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.lykashop_item_digitalgoods_orderstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in field order, from card_order_status to tv_order_status_msg. Each found view
   * is held in a local until the constructor call, so a failure partway leaves no binding behind.
   */
  @NonNull
  public static LykashopItemDigitalgoodsOrderstatusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.card_order_status;
      CardView cardOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderStatus == null) {
        break missingId;
      }

      id = R.id.iv_order_status_check;
      ImageView ivOrderStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatusCheck == null) {
        break missingId;
      }

      id = R.id.iv_order_status_line1;
      ImageView ivOrderStatusLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatusLine1 == null) {
        break missingId;
      }

      id = R.id.iv_order_status_line2;
      ImageView ivOrderStatusLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatusLine2 == null) {
        break missingId;
      }

      id = R.id.tv_order_status_date;
      TextView tvOrderStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusDate == null) {
        break missingId;
      }

      id = R.id.tv_order_status_lbl;
      TextView tvOrderStatusLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusLbl == null) {
        break missingId;
      }

      id = R.id.tv_order_status_msg;
      TextView tvOrderStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusMsg == null) {
        break missingId;
      }

      return new LykashopItemDigitalgoodsOrderstatusBinding((LinearLayout) rootView, cardOrderStatus,
          ivOrderStatusCheck, ivOrderStatusLine1, ivOrderStatusLine2, tvOrderStatusDate,
          tvOrderStatusLbl, tvOrderStatusMsg);
    }
    // Turns the numeric id of the first missing view into its resource name; for example, a layout
    // lacking iv_order_status_line2 gives a message ending in ":id/iv_order_status_line2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
