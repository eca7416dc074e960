/*
 * Binds an order summary card to typed fields for three product images, an inner linear layout and
 * two texts. inflate passes the root card to bind, which finds all six children by id in field
 * order. bind either returns the binding or throws with the name of the first id it could not
 * find. The binding keeps the found views so callers reach them without further lookups.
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

public final class LykashopItemOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivFirstProduct;

  @NonNull
  public final ImageView ivSecondProduct;

  @NonNull
  public final ImageView ivThirdProduct;

  @NonNull
  public final LinearLayout orderContainer;

  @NonNull
  public final TextView tvOrderItemSummary;

  @NonNull
  public final TextView tvOrderTitle;

  /**
   * Called only from bind, with views already checked to be non-null.
   */
  private LykashopItemOrderBinding(@NonNull CardView rootView, @NonNull ImageView ivFirstProduct,
      @NonNull ImageView ivSecondProduct, @NonNull ImageView ivThirdProduct,
      @NonNull LinearLayout orderContainer, @NonNull TextView tvOrderItemSummary,
      @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.ivFirstProduct = ivFirstProduct;
    this.ivSecondProduct = ivSecondProduct;
    this.ivThirdProduct = ivThirdProduct;
    this.orderContainer = orderContainer;
    this.tvOrderItemSummary = tvOrderItemSummary;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * One-argument form: no parent, so nothing is attached and the root's layout_ attributes are not
   * applied by a parent.
   */
  @NonNull
  public static LykashopItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached first; the parent only shapes layout params unless
   * attachToParent is true, and then it must be non-null.
   */
  @NonNull
  public static LykashopItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is looked up, including each of the three product images, so a layout that drops
   * one image view cannot be bound at all rather than leaving a null field.
   */
  @NonNull
  public static LykashopItemOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.iv_first_product;
      ImageView ivFirstProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstProduct == null) {
        break missingId;
      }

      id = R.id.iv_second_product;
      ImageView ivSecondProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondProduct == null) {
        break missingId;
      }

      id = R.id.iv_third_product;
      ImageView ivThirdProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdProduct == null) {
        break missingId;
      }

      id = R.id.order_container;
      LinearLayout orderContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.tv_order_item_summary;
      TextView tvOrderItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderItemSummary == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      return new LykashopItemOrderBinding((CardView) rootView, ivFirstProduct, ivSecondProduct,
          ivThirdProduct, orderContainer, tvOrderItemSummary, tvOrderTitle);
    }
    // For example, with iv_third_product absent, the first two checks pass, id holds
    // R.id.iv_third_product, and the message ends in ":id/iv_third_product".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
