/*
 * Holds typed references to the views of a grid search-result card: the CardView root and six
 * required children found beneath it. The inflate overloads build the view tree and pass it to
 * bind. bind resolves each child once and builds the holder only when all of them are present;
 * otherwise it throws a NullPointerException naming the first absent id. The same card object is
 * reachable both through getRoot and as cvProduct.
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

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykashopGroceryItemSearchResultGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout containerAdapter;

  @NonNull
  public final CircleImageView countryFlagImageView;

  @NonNull
  public final CardView cvProduct;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvRewardpoints;

  private LykashopGroceryItemSearchResultGridBinding(@NonNull CardView rootView,
      @NonNull LinearLayout containerAdapter, @NonNull CircleImageView countryFlagImageView,
      @NonNull CardView cvProduct, @NonNull ImageView ivImage, @NonNull TextView tvName,
      @NonNull TextView tvRemaining, @NonNull TextView tvRewardpoints) {
    this.rootView = rootView;
    this.containerAdapter = containerAdapter;
    this.countryFlagImageView = countryFlagImageView;
    this.cvProduct = cvProduct;
    this.ivImage = ivImage;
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
  public static LykashopGroceryItemSearchResultGridBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the result is detached, and the caller must add
    // it to a parent if one is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopGroceryItemSearchResultGridBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means bind always
    // receives the inflated card itself, not the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.lykashop_grocery_item_search_result_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopGroceryItemSearchResultGridBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null ends the search, leaving id set to that
    // view's id for the message.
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

      // The card needs no lookup because it is the root view, cast directly; a root that is not a
      // CardView throws ClassCastException here.
      CardView cvProduct = (CardView) rootView;

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      // Reached only when every lookup succeeded; this root cast repeats the one above.
      return new LykashopGroceryItemSearchResultGridBinding((CardView) rootView, containerAdapter,
          countryFlagImageView, cvProduct, ivImage, tvName, tvRemaining, tvRewardpoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
