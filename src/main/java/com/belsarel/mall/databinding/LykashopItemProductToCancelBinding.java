/*
 * Binds the lykashop_item_product_to_cancel layout, rooted at a MaterialCardView, to six required
 * child views found by id. Both inflate overloads finish in bind, which checks the ids one after
 * another and throws a NullPointerException naming the first one not present; otherwise it passes
 * the views to the private constructor, so every field of a built binding is non-null.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykashopItemProductToCancelBinding implements ViewBinding {
  /**
   * Private and typed as MaterialCardView, which getRoot returns in place of a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CheckBox cbToCancel;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final CircleImageView priceFlagImageView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVariationName;

  /**
   * Reachable only from bind, after all six lookups have returned non-null views.
   */
  private LykashopItemProductToCancelBinding(@NonNull MaterialCardView rootView,
      @NonNull CheckBox cbToCancel, @NonNull ImageView ivImage,
      @NonNull CircleImageView priceFlagImageView, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvVariationName) {
    this.rootView = rootView;
    this.cbToCancel = cbToCancel;
    this.ivImage = ivImage;
    this.priceFlagImageView = priceFlagImageView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvVariationName = tvVariationName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemProductToCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not applied when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemProductToCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here; adding to it is left to the
    // attachToParent check, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.lykashop_item_product_to_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemProductToCancelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the missing id; lookups run in
    // the order cb_to_cancel, iv_image, priceFlagImageView, tv_name, tv_price, tv_variationName,
    // and only the first gap is reported.
    missingId: {
      id = R.id.cb_to_cancel;
      CheckBox cbToCancel = ViewBindings.findChildViewById(rootView, id);
      if (cbToCancel == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.priceFlagImageView;
      CircleImageView priceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (priceFlagImageView == null) {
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

      id = R.id.tv_variationName;
      TextView tvVariationName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariationName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a MaterialCardView.
      return new LykashopItemProductToCancelBinding((MaterialCardView) rootView, cbToCancel,
          ivImage, priceFlagImageView, tvName, tvPrice, tvVariationName);
    }
    // Builds the message from the full resource name, so a missing tv_price yields text ending in
    // id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
