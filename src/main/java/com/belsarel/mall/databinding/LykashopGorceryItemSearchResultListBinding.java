/*
 * Binds a search result item layout whose root is a CardView to an object holding the root and
 * typed references to its views. Both inflate methods finish by calling bind. bind also exposes
 * the root itself as the cvProduct field, alongside the child views it finds by id, and throws
 * with the first missing id's name if any child is absent.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykashopGorceryItemSearchResultListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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

  /**
   * cvProduct and rootView receive the same object from bind, so both fields refer to one
   * CardView.
   */
  private LykashopGorceryItemSearchResultListBinding(@NonNull CardView rootView,
      @NonNull CircleImageView countryFlagImageView, @NonNull CardView cvProduct,
      @NonNull ImageView ivImage, @NonNull TextView tvName, @NonNull TextView tvRemaining,
      @NonNull TextView tvRewardpoints) {
    this.rootView = rootView;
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
  public static LykashopGorceryItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added with addView after
   * inflation rather than during it.
   */
  @NonNull
  public static LykashopGorceryItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_gorcery_item_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is named when several are missing; the root cast at
   * cvProduct happens between the first and second lookups.
   */
  @NonNull
  public static LykashopGorceryItemSearchResultListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.countryFlagImageView;
      CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      // cvProduct is the root itself rather than a looked-up child, so no id is recorded for it; a
      // root that is not a CardView throws a ClassCastException here, before the remaining
      // children are checked.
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

      // This second cast of rootView to CardView yields the same object as cvProduct.
      return new LykashopGorceryItemSearchResultListBinding((CardView) rootView,
          countryFlagImageView, cvProduct, ivImage, tvName, tvRemaining, tvRewardpoints);
    }
    // The exception names the id of the lookup that failed, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
