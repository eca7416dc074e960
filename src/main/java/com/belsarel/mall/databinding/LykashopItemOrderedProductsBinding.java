/*
 * Binds the ordered-products item layout to typed fields for its containers, the product image and
 * seven text views. inflate produces the view tree and hands it to bind. bind looks up twelve
 * child ids in sequence and throws with the name of the first absent one. The root
 * ConstraintLayout fills two slots: getRoot and clOrderParent refer to the same object, so bind
 * does no lookup for that field.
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

public final class LykashopItemOrderedProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, because bind passes the cast root for both constructor
   * arguments; changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout clOrderParent;

  /**
   * A FrameLayout here, while the order list product item binding holds a LinearLayout under the
   * same id name, so code reusing the id must respect each layout's type.
   */
  @NonNull
  public final FrameLayout containerAdapter;

  @NonNull
  public final ImageView ivOrderedProduct;

  @NonNull
  public final LinearLayout llOrderParent;

  @NonNull
  public final LinearLayout llVariationParent;

  @NonNull
  public final RelativeLayout rlStatusContainer;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvRequestStatus;

  @NonNull
  public final TextView tvVariationName;

  /**
   * Private; only bind calls it, with every argument already checked non-null and the root passed
   * twice.
   */
  private LykashopItemOrderedProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderParent, @NonNull FrameLayout containerAdapter,
      @NonNull ImageView ivOrderedProduct, @NonNull LinearLayout llOrderParent,
      @NonNull LinearLayout llVariationParent, @NonNull RelativeLayout rlStatusContainer,
      @NonNull TextView tvOrderDate, @NonNull TextView tvOrderId, @NonNull TextView tvOrderTitle,
      @NonNull TextView tvProductName, @NonNull TextView tvQuantity,
      @NonNull TextView tvRequestStatus, @NonNull TextView tvVariationName) {
    this.rootView = rootView;
    this.clOrderParent = clOrderParent;
    this.containerAdapter = containerAdapter;
    this.ivOrderedProduct = ivOrderedProduct;
    this.llOrderParent = llOrderParent;
    this.llVariationParent = llVariationParent;
    this.rlStatusContainer = rlStatusContainer;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderId = tvOrderId;
    this.tvOrderTitle = tvOrderTitle;
    this.tvProductName = tvProductName;
    this.tvQuantity = tvQuantity;
    this.tvRequestStatus = tvRequestStatus;
    this.tvVariationName = tvVariationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemOrderedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemOrderedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lykashop_item_ordered_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemOrderedProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id naming that view, so later
    // views are not searched.
    missingId: {
      id = R.id.container_adapter;
      @Nullable FrameLayout containerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapter == null) {
        break missingId;
      }

      id = R.id.iv_ordered_product;
      @Nullable ImageView ivOrderedProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderedProduct == null) {
        break missingId;
      }

      id = R.id.ll_order_parent;
      @Nullable LinearLayout llOrderParent = ViewBindings.findChildViewById(rootView, id);
      if (llOrderParent == null) {
        break missingId;
      }

      id = R.id.ll_variation_parent;
      @Nullable LinearLayout llVariationParent = ViewBindings.findChildViewById(rootView, id);
      if (llVariationParent == null) {
        break missingId;
      }

      id = R.id.rl_status_container;
      @Nullable RelativeLayout rlStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlStatusContainer == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      @Nullable TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      @Nullable TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      @Nullable TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      @Nullable TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      @Nullable TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_request_status;
      @Nullable TextView tvRequestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestStatus == null) {
        break missingId;
      }

      // The resource name keeps its mixed case, so references must use R.id.tv_variationName
      // exactly as written.
      id = R.id.tv_variationName;
      @Nullable TextView tvVariationName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariationName == null) {
        break missingId;
      }

      // rootView is cast for each of the first two arguments; a root that is not a
      // ConstraintLayout throws ClassCastException before construction.
      return new LykashopItemOrderedProductsBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView, containerAdapter, ivOrderedProduct, llOrderParent,
          llVariationParent, rlStatusContainer, tvOrderDate, tvOrderId, tvOrderTitle, tvProductName,
          tvQuantity, tvRequestStatus, tvVariationName);
    }
    // The message gives the resource name of the first failed lookup; if only tv_quantity were
    // absent, it would name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
