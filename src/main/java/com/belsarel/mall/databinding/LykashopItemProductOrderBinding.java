/*
 * Wraps the inflated lykashop_item_product_order layout, whose root is a CardView, and keeps a
 * typed reference to each of its eleven required descendants. Both inflate overloads end in bind,
 * and bind can also be called on a view the caller inflated itself. bind looks up every child by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find. Every
 * field is final and set once by the private constructor, so a binding always points at the same
 * views.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds no logic beyond lookup; callers read the public fields directly to fill in a row.
 */
public final class LykashopItemProductOrderBinding implements ViewBinding {
  /**
   * Kept private and typed as CardView so that getRoot can return the narrower type instead of the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final CardView rootView;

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
   * Private, so bind is the only way to build an instance; since bind rejects every null lookup
   * first, each public field is non-null.
   */
  private LykashopItemProductOrderBinding(@NonNull CardView rootView,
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemProductOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater drops the root's layout_ attributes and the root has
    // no LayoutParams until someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemProductOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build LayoutParams for the root; attachToRoot is always
    // false here, and attaching is done by hand below so that bind sees the same root either way.
    View root = inflater.inflate(R.layout.lykashop_item_product_order, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemProductOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after a break out of this labelled block id
    // still holds the lookup that failed. With several views missing, only the first in this order
    // is reported.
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

      // Runs only after all eleven lookups succeed; the cast throws ClassCastException if the
      // bound root is not a CardView.
      return new LykashopItemProductOrderBinding((CardView) rootView, containerAdapter,
          ivOrderedProduct, llVariationParent, perItemPriceFlagImageView,
          totalPriceFlagImageView, tvName, tvQuantity, tvRewardpoints, tvTotalQuantity,
          tvTotalQuantityPrice, tvVariationName);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_name is reported
    // with a message ending in id/tv_name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
