/*
 * Wraps one inflated product-card layout and gives typed references to the card root and eight
 * named child views, so callers need no repeated findViewById calls. Both inflate overloads end in
 * bind. bind looks up each required view once and stores it in a final field, so the references
 * never change after construction. bind needs a root that is a CardView, and it stops with the
 * missing view's resource name if any required child is absent.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykashopGroceryItemProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout containerAdapter;

  @NonNull
  public final CircleImageView countryFlagImageView;

  @NonNull
  public final CardView cvProduct;

  @NonNull
  public final ImageView ivRedeemable;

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

  /**
   * Private so that instances come only from bind after every lookup has succeeded, which is what
   * keeps every field non-null.
   */
  private LykashopGroceryItemProductBinding(@NonNull CardView rootView,
      @NonNull LinearLayout containerAdapter, @NonNull CircleImageView countryFlagImageView,
      @NonNull CardView cvProduct, @NonNull ImageView ivRedeemable,
      @NonNull ShimmerFrameLayout sfContainer, @NonNull TextView tvDiscount,
      @NonNull TextView tvName, @NonNull TextView tvRemaining, @NonNull TextView tvRewardpoints) {
    this.rootView = rootView;
    this.containerAdapter = containerAdapter;
    this.countryFlagImageView = countryFlagImageView;
    this.cvProduct = cvProduct;
    this.ivRedeemable = ivRedeemable;
    this.sfContainer = sfContainer;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvRemaining = tvRemaining;
    this.tvRewardpoints = tvRewardpoints;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopGroceryItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated card gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopGroceryItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately below, never by the inflater. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.lykashop_grocery_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopGroceryItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a lookup returns null and breaks out, id
    // still names that view. The order decides which view is reported: if both tv_name and
    // tv_remaining are missing, the message names tv_name.
    missingId: {
      id = R.id.container_adapter;
      LinearLayout containerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapter == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      // The card is the root itself, so it is cast rather than searched for, because
      // findChildViewById looks only below the root. A root that is not a CardView fails here with
      // a ClassCastException.
      CardView cvProduct = (CardView) rootView;

      id = R.id.iv_redeemable;
      ImageView ivRedeemable = ViewBindings.findChildViewById(rootView, id);
      if (ivRedeemable == null) {
        break missingId;
      }

      id = R.id.sf_container;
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

      return new LykashopGroceryItemProductBinding((CardView) rootView, containerAdapter,
          countryFlagImageView, cvProduct, ivRedeemable, sfContainer, tvDiscount, tvName,
          tvRemaining, tvRewardpoints);
    }
    // Reached only through a break; turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
