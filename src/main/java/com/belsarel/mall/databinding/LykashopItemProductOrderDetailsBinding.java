/*
 * Binds the lykashop_item_product_order_details layout, whose root is a LinearLayout, to eleven
 * required child views looked up by id. A caller inflates through either inflate overload or
 * passes an existing view to bind. Both paths finish in bind, which searches for each id in turn
 * and stops at the first one that is absent, throwing a NullPointerException with that id's
 * resource name. The private constructor is reached only after every lookup has succeeded, so each
 * public field is non-null and never reassigned.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Exposes the found views as public final fields; there is no state beyond these references.
 */
public final class LykashopItemProductOrderDetailsBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; getRoot hands it out with that type rather than the View
   * declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerAdapter;

  @NonNull
  public final ImageView ivOrderedProduct;

  @NonNull
  public final LinearLayout llVariationParent;

  @NonNull
  public final CircleImageView perItemPriceFlagImageView;

  @NonNull
  public final CircleImageView totalPriceFlagImageView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvRewardpoints;

  @NonNull
  public final TextView tvTotalQuantity;

  @NonNull
  public final TextView tvTotalQuantityPrice;

  @NonNull
  public final TextView tvVariationName;

  /**
   * Only bind calls this, and only once every argument has passed its null check.
   */
  private LykashopItemProductOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerAdapter, @NonNull ImageView ivOrderedProduct,
      @NonNull LinearLayout llVariationParent, @NonNull CircleImageView perItemPriceFlagImageView,
      @NonNull CircleImageView totalPriceFlagImageView, @NonNull TextView tvName,
      @NonNull TextView tvQuantity, @NonNull TextView tvRewardpoints,
      @NonNull TextView tvTotalQuantity, @NonNull TextView tvTotalQuantityPrice,
      @NonNull TextView tvVariationName) {
    this.rootView = rootView;
    this.containerAdapter = containerAdapter;
    this.ivOrderedProduct = ivOrderedProduct;
    this.llVariationParent = llVariationParent;
    this.perItemPriceFlagImageView = perItemPriceFlagImageView;
    this.totalPriceFlagImageView = totalPriceFlagImageView;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvRewardpoints = tvRewardpoints;
    this.tvTotalQuantity = tvTotalQuantity;
    this.tvTotalQuantityPrice = tvTotalQuantityPrice;
    this.tvVariationName = tvVariationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemProductOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; layout_ attributes on the root are
    // then ignored by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemProductOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot fixed at false the inflater returns the layout root itself, not the
    // parent, which bind needs as its argument; the parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.lykashop_item_product_order_details, parent, false);
    // A true flag with a null parent fails at addView, so the two arguments must be given
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemProductOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned right before each search, the break lands here with the failing id
    // still set. The sequence of lookups decides which single id appears in the error when more
    // than one is missing.
    missingId: {
      id = R.id.container_adapter;
      FrameLayout containerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapter == null) {
        break missingId;
      }

      id = R.id.iv_ordered_product;
      ImageView ivOrderedProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderedProduct == null) {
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

      id = R.id.totalPriceFlagImageView;
      CircleImageView totalPriceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceFlagImageView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_rewardpoints;
      TextView tvRewardpoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardpoints == null) {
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

      // The cast requires the root of the bound view to be a LinearLayout; any other type throws
      // ClassCastException at this point.
      return new LykashopItemProductOrderDetailsBinding((LinearLayout) rootView, containerAdapter,
          ivOrderedProduct, llVariationParent, perItemPriceFlagImageView,
          totalPriceFlagImageView, tvName, tvQuantity, tvRewardpoints, tvTotalQuantity,
          tvTotalQuantityPrice, tvVariationName);
    }
    // The numeric id is converted to its resource name so the message identifies the view, for
    // example ending in id/tv_variationName when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
