/*
 * Binds one grocery category product card, a MaterialCardView root. Inside are a shimmer
 * container, name, discount, remaining and reward-points texts, a redeemable icon and a circular
 * price flag image. Each inflate overload inflates the card and passes it to bind. bind resolves
 * nine child views in a fixed order and aborts with the first missing ID. The card itself fills
 * both rootView and cvProduct, so only child lookups can fail, while a wrong root type shows up as
 * ClassCastException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykamallGroceryCategoryProductItemBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so getRoot returns the card without callers casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout containerAdapter;

  /**
   * Same object as rootView; two fields name one view.
   */
  @NonNull
  public final MaterialCardView cvProduct;

  @NonNull
  public final ImageView ivRedeemable;

  @NonNull
  public final LinearLayout llProductPriceParent;

  @NonNull
  public final CircleImageView priceFlagImageView;

  @NonNull
  public final ShimmerFrameLayout sfContainer;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvRewardpoints;

  private LykamallGroceryCategoryProductItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout containerAdapter, @NonNull MaterialCardView cvProduct,
      @NonNull ImageView ivRedeemable, @NonNull LinearLayout llProductPriceParent,
      @NonNull CircleImageView priceFlagImageView, @NonNull ShimmerFrameLayout sfContainer,
      @NonNull TextView tvDiscount, @NonNull TextView tvName, @NonNull TextView tvRemaining,
      @NonNull TextView tvRewardpoints) {
    this.rootView = rootView;
    this.containerAdapter = containerAdapter;
    this.cvProduct = cvProduct;
    this.ivRedeemable = ivRedeemable;
    this.llProductPriceParent = llProductPriceParent;
    this.priceFlagImageView = priceFlagImageView;
    this.sfContainer = sfContainer;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvRemaining = tvRemaining;
    this.tvRewardpoints = tvRewardpoints;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallGroceryCategoryProductItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallGroceryCategoryProductItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation and a later addView keep root pointing at the card itself, which bind
    // casts; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lykamall_grocery_category_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallGroceryCategoryProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the first failure. If both
    // tv_discount and tv_name were absent, the message would name tv_discount, since it is checked
    // earlier.
    missingId: {
      id = R.id.container_adapter;
      LinearLayout containerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapter == null) {
        break missingId;
      }

      // The card is the root, so it is cast from rootView rather than looked up; findChildViewById
      // searches only descendants.
      MaterialCardView cvProduct = (MaterialCardView) rootView;

      id = R.id.iv_redeemable;
      ImageView ivRedeemable = ViewBindings.findChildViewById(rootView, id);
      if (ivRedeemable == null) {
        break missingId;
      }

      id = R.id.ll_product_price_parent;
      LinearLayout llProductPriceParent = ViewBindings.findChildViewById(rootView, id);
      if (llProductPriceParent == null) {
        break missingId;
      }

      id = R.id.priceFlagImageView;
      CircleImageView priceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (priceFlagImageView == null) {
        break missingId;
      }

      id = R.id.sf_container;
      // The shimmer container must exist as a descendant like any other view; its absence aborts
      // the bind the same way.
      ShimmerFrameLayout sfContainer = ViewBindings.findChildViewById(rootView, id);
      if (sfContainer == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_rewardpoints;
      TextView tvRewardpoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardpoints == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. Arguments follow the constructor's parameter
      // order, and cvProduct is the same card passed first.
      return new LykamallGroceryCategoryProductItemBinding((MaterialCardView) rootView,
          containerAdapter, cvProduct, ivRedeemable, llProductPriceParent, priceFlagImageView,
          sfContainer, tvDiscount, tvName, tvRemaining, tvRewardpoints);
    }
    // Converts the failing integer ID to its package:id/entry name so the exception text points at
    // the absent layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
