/*
 * Binds the views of the mall_home_item_product layout, whose root is a CardView, to typed fields
 * for the product image and name, the prices, the discount badge, the remaining quantity, the
 * country flag and a loading shimmer. inflate builds the view and passes it to bind, which
 * resolves ten children by ID in a fixed order and then builds the instance through the private
 * constructor. productParentCardView is the root itself, so it and getRoot() return the same
 * CardView.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MallHomeItemProductBinding implements ViewBinding {
  /**
   * The CardView at the top of the layout; everything else listed below except
   * productParentCardView is found under it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A CircleImageView from the de.hdodenhof library, so the lookup below must find that exact view
   * class for the field type to hold.
   */
  @NonNull
  public final CircleImageView countryFlagImageView;

  @NonNull
  public final RelativeLayout discountParentRelativeLayout;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final TextView gemPriceTextView;

  @NonNull
  public final ShimmerFrameLayout loadingShimmerFrameLayout;

  @NonNull
  public final LinearLayout productContainerLinearLayout;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final CardView productParentCardView;

  @NonNull
  public final TextView remainingQuantityTextView;

  @NonNull
  public final TextView srpTextView;

  private MallHomeItemProductBinding(@NonNull CardView rootView,
      @NonNull CircleImageView countryFlagImageView,
      @NonNull RelativeLayout discountParentRelativeLayout, @NonNull TextView discountTextView,
      @NonNull TextView gemPriceTextView, @NonNull ShimmerFrameLayout loadingShimmerFrameLayout,
      @NonNull LinearLayout productContainerLinearLayout, @NonNull ImageView productImageView,
      @NonNull TextView productNameTextView, @NonNull CardView productParentCardView,
      @NonNull TextView remainingQuantityTextView, @NonNull TextView srpTextView) {
    this.rootView = rootView;
    this.countryFlagImageView = countryFlagImageView;
    this.discountParentRelativeLayout = discountParentRelativeLayout;
    this.discountTextView = discountTextView;
    this.gemPriceTextView = gemPriceTextView;
    this.loadingShimmerFrameLayout = loadingShimmerFrameLayout;
    this.productContainerLinearLayout = productContainerLinearLayout;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
    this.productParentCardView = productParentCardView;
    this.remainingQuantityTextView = remainingQuantityTextView;
    this.srpTextView = srpTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MallHomeItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallHomeItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at this point; with attachToParent true the
    // root is added to it below, so a null parent is not allowed in that case.
    View root = inflater.inflate(R.layout.mall_home_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallHomeItemProductBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, from the flag to srpTextView; if two children are missing, only
    // the first checked is reported, e.g. with both gemPriceTextView and srpTextView absent the
    // message names gemPriceTextView.
    missingId: {
      id = R.id.countryFlagImageView;
      CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.discountParentRelativeLayout;
      RelativeLayout discountParentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountParentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.gemPriceTextView;
      TextView gemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (gemPriceTextView == null) {
        break missingId;
      }

      id = R.id.loadingShimmerFrameLayout;
      ShimmerFrameLayout loadingShimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.productContainerLinearLayout;
      LinearLayout productContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (productContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productNameTextView;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so after the eight earlier lookups pass, a
      // non-CardView root throws ClassCastException before remainingQuantityTextView is checked.
      CardView productParentCardView = (CardView) rootView;

      id = R.id.remainingQuantityTextView;
      TextView remainingQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainingQuantityTextView == null) {
        break missingId;
      }

      id = R.id.srpTextView;
      TextView srpTextView = ViewBindings.findChildViewById(rootView, id);
      if (srpTextView == null) {
        break missingId;
      }

      // Every lookup succeeded, so each field of the new binding is non-null, matching the
      // @NonNull fields.
      return new MallHomeItemProductBinding((CardView) rootView, countryFlagImageView,
          discountParentRelativeLayout, discountTextView, gemPriceTextView,
          loadingShimmerFrameLayout, productContainerLinearLayout, productImageView,
          productNameTextView, productParentCardView, remainingQuantityTextView, srpTextView);
    }
    // id still holds the ID whose lookup failed, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
