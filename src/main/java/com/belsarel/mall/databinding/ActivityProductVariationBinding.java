/*
 * Gives typed access to the twenty views of the activity_product_variation layout, whose
 * LinearLayout root holds chip groups, images, a RecyclerView, a cart badge and many text views.
 * The inflate overloads inflate the layout without attaching it, optionally add it to a parent,
 * then hand the root to bind. bind resolves every field in declaration order and stops at the
 * first id with no matching view, turning that id into its resource name for the exception
 * message. Only a complete set of views reaches the private constructor, so every public field is
 * non-null for the life of the holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProductVariationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final ChipGroup cgVariationOption1;

  @NonNull
  public final ChipGroup cgVariationOption2;

  @NonNull
  public final FrameLayout flCartBadge;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivShoppingCart;

  /**
   * CircleImageView comes from the de.hdodenhof library; the view under this id must be that class
   * or a subclass, or the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView priceFlagFlagImageView;

  @NonNull
  public final RecyclerView rvVariationImage;

  @NonNull
  public final TextView tvAddToCart;

  @NonNull
  public final TextView tvCartBadgeCount;

  @NonNull
  public final TextView tvCheckoutItem;

  @NonNull
  public final TextView tvGemPrice;

  @NonNull
  public final TextView tvItemsLeft;

  @NonNull
  public final TextView tvOptionName;

  @NonNull
  public final TextView tvPercentDiscount;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSrp;

  @NonNull
  public final TextView tvVariationName1;

  @NonNull
  public final TextView tvVariationName2;

  /**
   * Takes the root plus the twenty child views in the same order bind finds them; being private,
   * it is reachable only through bind.
   */
  private ActivityProductVariationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull ChipGroup cgVariationOption1,
      @NonNull ChipGroup cgVariationOption2, @NonNull FrameLayout flCartBadge,
      @NonNull ImageView ivBack, @NonNull ImageView ivProduct, @NonNull ImageView ivShoppingCart,
      @NonNull CircleImageView priceFlagFlagImageView, @NonNull RecyclerView rvVariationImage,
      @NonNull TextView tvAddToCart, @NonNull TextView tvCartBadgeCount,
      @NonNull TextView tvCheckoutItem, @NonNull TextView tvGemPrice, @NonNull TextView tvItemsLeft,
      @NonNull TextView tvOptionName, @NonNull TextView tvPercentDiscount,
      @NonNull TextView tvProductName, @NonNull TextView tvSrp, @NonNull TextView tvVariationName1,
      @NonNull TextView tvVariationName2) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.cgVariationOption1 = cgVariationOption1;
    this.cgVariationOption2 = cgVariationOption2;
    this.flCartBadge = flCartBadge;
    this.ivBack = ivBack;
    this.ivProduct = ivProduct;
    this.ivShoppingCart = ivShoppingCart;
    this.priceFlagFlagImageView = priceFlagFlagImageView;
    this.rvVariationImage = rvVariationImage;
    this.tvAddToCart = tvAddToCart;
    this.tvCartBadgeCount = tvCartBadgeCount;
    this.tvCheckoutItem = tvCheckoutItem;
    this.tvGemPrice = tvGemPrice;
    this.tvItemsLeft = tvItemsLeft;
    this.tvOptionName = tvOptionName;
    this.tvPercentDiscount = tvPercentDiscount;
    this.tvProductName = tvProductName;
    this.tvSrp = tvSrp;
    this.tvVariationName1 = tvVariationName1;
    this.tvVariationName2 = tvVariationName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductVariationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductVariationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here: with true the inflater would return parent rather than the
    // layout's own root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_product_variation, parent, false);
    // When true, parent must not be null; the root is added after inflation with the layout params
    // the inflater built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductVariationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names
      // whichever comes first here, not all of them.
      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.cg_variation_option_1;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // ChipGroup throws ClassCastException instead of breaking out.
      ChipGroup cgVariationOption1 = ViewBindings.findChildViewById(rootView, id);
      if (cgVariationOption1 == null) {
        break missingId;
      }

      id = R.id.cg_variation_option_2;
      ChipGroup cgVariationOption2 = ViewBindings.findChildViewById(rootView, id);
      if (cgVariationOption2 == null) {
        break missingId;
      }

      id = R.id.fl_cart_badge;
      FrameLayout flCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (flCartBadge == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_shopping_cart;
      ImageView ivShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingCart == null) {
        break missingId;
      }

      id = R.id.priceFlagFlagImageView;
      CircleImageView priceFlagFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (priceFlagFlagImageView == null) {
        break missingId;
      }

      id = R.id.rv_variation_image;
      RecyclerView rvVariationImage = ViewBindings.findChildViewById(rootView, id);
      if (rvVariationImage == null) {
        break missingId;
      }

      id = R.id.tv_add_to_cart;
      TextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      id = R.id.tv_cart_badge_count;
      TextView tvCartBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartBadgeCount == null) {
        break missingId;
      }

      id = R.id.tv_checkout_item;
      TextView tvCheckoutItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutItem == null) {
        break missingId;
      }

      id = R.id.tv_gem_price;
      TextView tvGemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGemPrice == null) {
        break missingId;
      }

      id = R.id.tv_items_left;
      TextView tvItemsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsLeft == null) {
        break missingId;
      }

      id = R.id.tv_option_name;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      id = R.id.tv_percent_discount;
      TextView tvPercentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentDiscount == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_srp;
      TextView tvSrp = ViewBindings.findChildViewById(rootView, id);
      if (tvSrp == null) {
        break missingId;
      }

      id = R.id.tv_variation_name_1;
      TextView tvVariationName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVariationName1 == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all twenty child views and the root
      // are present.
      id = R.id.tv_variation_name_2;
      TextView tvVariationName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVariationName2 == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes the layout's root is one; a root of another class
      // throws ClassCastException even when all children were found.
      return new ActivityProductVariationBinding((LinearLayout) rootView, btnContainer,
          cgVariationOption1, cgVariationOption2, flCartBadge, ivBack, ivProduct, ivShoppingCart,
          priceFlagFlagImageView, rvVariationImage, tvAddToCart, tvCartBadgeCount, tvCheckoutItem,
          tvGemPrice, tvItemsLeft, tvOptionName, tvPercentDiscount, tvProductName, tvSrp,
          tvVariationName1, tvVariationName2);
    }
    // Reached only through a break. The String shares the name missingId with the label without
    // clash, because Java keeps labels in a separate namespace. getResourceName gives a
    // package:id/entry form, so the message names the absent view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Because a NullPointerException carrying that name is thrown here, a layout edit that drops
    // or renames one of these ids fails at bind time, not later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
