/*
 * Binds the cancelled-product row layout, whose root is a card, to one typed field for each child
 * view the row uses. Either inflate overload creates the view tree and passes its root to bind.
 * bind looks up each required child by id and calls the private constructor only when every lookup
 * has succeeded. A caller that already holds an inflated view can call bind directly. Once built,
 * the instance only holds the views it found and does no further lookups, and getRoot returns the
 * card so it can be placed in a list or screen.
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

public final class LykashopItemCancelledProductsBinding implements ViewBinding {
  /**
   * Same object as cvProduct, because bind passes the root card for both parameters.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout containerAdapter;

  @NonNull
  public final CardView cvProduct;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llCancelOrderContainer;

  @NonNull
  public final LinearLayout llVariationParent;

  @NonNull
  public final CircleImageView perItemPriceFlagImageView;

  @NonNull
  public final RelativeLayout rlStatusContainer;

  @NonNull
  public final CircleImageView totalPriceFlagImageView;

  @NonNull
  public final TextView tvCancelDate;

  @NonNull
  public final TextView tvCancelStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvRefundStatus;

  @NonNull
  public final TextView tvTotalQuantity;

  @NonNull
  public final TextView tvTotalQuantityPrice;

  @NonNull
  public final TextView tvVariationName;

  /**
   * Only bind calls this, after every lookup has returned a view, so each argument is non-null.
   */
  private LykashopItemCancelledProductsBinding(@NonNull CardView rootView,
      @NonNull FrameLayout containerAdapter, @NonNull CardView cvProduct,
      @NonNull ImageView ivImage, @NonNull LinearLayout llCancelOrderContainer,
      @NonNull LinearLayout llVariationParent, @NonNull CircleImageView perItemPriceFlagImageView,
      @NonNull RelativeLayout rlStatusContainer, @NonNull CircleImageView totalPriceFlagImageView,
      @NonNull TextView tvCancelDate, @NonNull TextView tvCancelStatus, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvQuantity, @NonNull TextView tvRefundStatus,
      @NonNull TextView tvTotalQuantity, @NonNull TextView tvTotalQuantityPrice,
      @NonNull TextView tvVariationName) {
    this.rootView = rootView;
    this.containerAdapter = containerAdapter;
    this.cvProduct = cvProduct;
    this.ivImage = ivImage;
    this.llCancelOrderContainer = llCancelOrderContainer;
    this.llVariationParent = llVariationParent;
    this.perItemPriceFlagImageView = perItemPriceFlagImageView;
    this.rlStatusContainer = rlStatusContainer;
    this.totalPriceFlagImageView = totalPriceFlagImageView;
    this.tvCancelDate = tvCancelDate;
    this.tvCancelStatus = tvCancelStatus;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvRefundStatus = tvRefundStatus;
    this.tvTotalQuantity = tvTotalQuantity;
    this.tvTotalQuantityPrice = tvTotalQuantityPrice;
    this.tvVariationName = tvVariationName;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers get the card without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element are not resolved
   * against any parent; use the three-argument form to keep them when the row goes into a
   * container.
   */
  @NonNull
  public static LykashopItemCancelledProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so bind receives the layout's own root rather than
   * the parent. The parent is used only to build layout params, and addView runs afterwards only
   * when attachToParent is true; passing true with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static LykashopItemCancelledProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_item_cancelled_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child in the order below, so only one id is reported even when
   * several are absent. A root that is not a CardView throws a ClassCastException at the cast.
   */
  @NonNull
  public static LykashopItemCancelledProductsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.container_adapter;
      FrameLayout containerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapter == null) {
        break missingId;
      }

      // No lookup here: the product card is the root itself, so this step cannot fail and needs no
      // id check.
      CardView cvProduct = (CardView) rootView;

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_cancel_order_container;
      LinearLayout llCancelOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCancelOrderContainer == null) {
        break missingId;
      }

      id = R.id.ll_variation_parent;
      LinearLayout llVariationParent = ViewBindings.findChildViewById(rootView, id);
      if (llVariationParent == null) {
        break missingId;
      }

      id = R.id.perItemPriceFlagImageView;
      CircleImageView perItemPriceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (perItemPriceFlagImageView == null) {
        break missingId;
      }

      id = R.id.rl_status_container;
      RelativeLayout rlStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlStatusContainer == null) {
        break missingId;
      }

      id = R.id.totalPriceFlagImageView;
      CircleImageView totalPriceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceFlagImageView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_date;
      TextView tvCancelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDate == null) {
        break missingId;
      }

      id = R.id.tv_cancel_status;
      TextView tvCancelStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_refund_status;
      TextView tvRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundStatus == null) {
        break missingId;
      }

      id = R.id.tv_totalQuantity;
      TextView tvTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuantity == null) {
        break missingId;
      }

      id = R.id.tv_totalQuantityPrice;
      TextView tvTotalQuantityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuantityPrice == null) {
        break missingId;
      }

      id = R.id.tv_variationName;
      TextView tvVariationName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariationName == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as cvProduct.
      return new LykashopItemCancelledProductsBinding((CardView) rootView, containerAdapter,
          cvProduct, ivImage, llCancelOrderContainer, llVariationParent, perItemPriceFlagImageView,
          rlStatusContainer, totalPriceFlagImageView, tvCancelDate, tvCancelStatus, tvName, tvPrice,
          tvQuantity, tvRefundStatus, tvTotalQuantity, tvTotalQuantityPrice, tvVariationName);
    }
    // For example, if tv_cancel_status is missing, the checks up to tv_cancel_date pass, id still
    // holds R.id.tv_cancel_status, and getResourceName turns it into a name, so the message ends
    // in ":id/tv_cancel_status" and not in a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
