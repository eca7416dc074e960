/*
 * Holds typed references to the views of the lykamall_grocery_item_shopping_cart layout: a
 * checkbox, two circular flag images, an image, a variation container and five text views under a
 * MaterialCardView root. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up the ten children in a fixed order and constructs the binding only when all of them are
 * present. The first absent child stops bind with a NullPointerException that names its id, so
 * every field of a returned binding refers to a view in that one tree.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykamallGroceryItemShoppingCartBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to MaterialCardView, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatCheckBox cbToCancel;

  @NonNull
  public final CircleImageView countryFlag2ImageView;

  @NonNull
  public final CircleImageView countryFlagImageView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llVariationParent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRewardpoints;

  @NonNull
  public final TextView tvTotalQuantity;

  @NonNull
  public final TextView tvTotalQuantityPrice;

  @NonNull
  public final TextView tvVariationName;

  private LykamallGroceryItemShoppingCartBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatCheckBox cbToCancel, @NonNull CircleImageView countryFlag2ImageView,
      @NonNull CircleImageView countryFlagImageView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llVariationParent, @NonNull TextView tvName,
      @NonNull TextView tvRewardpoints, @NonNull TextView tvTotalQuantity,
      @NonNull TextView tvTotalQuantityPrice, @NonNull TextView tvVariationName) {
    this.rootView = rootView;
    this.cbToCancel = cbToCancel;
    this.countryFlag2ImageView = countryFlag2ImageView;
    this.countryFlagImageView = countryFlagImageView;
    this.ivImage = ivImage;
    this.llVariationParent = llVariationParent;
    this.tvName = tvName;
    this.tvRewardpoints = tvRewardpoints;
    this.tvTotalQuantity = tvTotalQuantity;
    this.tvTotalQuantityPrice = tvTotalQuantityPrice;
    this.tvVariationName = tvVariationName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallGroceryItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallGroceryItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the card itself rather than the parent; attaching is
    // done below, and only when asked.
    View root = inflater.inflate(R.layout.lykamall_grocery_item_shopping_cart, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallGroceryItemShoppingCartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the block exits at the first null, so if tv_name and
    // tv_rewardpoints are both absent, the message names only tv_name.
    missingId: {
      id = R.id.cb_to_cancel;
      AppCompatCheckBox cbToCancel = ViewBindings.findChildViewById(rootView, id);
      if (cbToCancel == null) {
        break missingId;
      }

      id = R.id.countryFlag2ImageView;
      CircleImageView countryFlag2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag2ImageView == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_variation_parent;
      LinearLayout llVariationParent = ViewBindings.findChildViewById(rootView, id);
      if (llVariationParent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // Reached only after all ten lookups have returned non-null views.
      return new LykamallGroceryItemShoppingCartBinding((MaterialCardView) rootView, cbToCancel,
          countryFlag2ImageView, countryFlagImageView, ivImage, llVariationParent, tvName,
          tvRewardpoints, tvTotalQuantity, tvTotalQuantityPrice, tvVariationName);
    }
    // id still holds the id whose lookup failed; getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
