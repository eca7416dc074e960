/*
 * Binds the lykashop_item_search_result layout, whose root is a LinearLayout, to eight view
 * references. One of them, containerAdapter, is the root itself and needs no lookup; the other
 * seven are searched for by id in a fixed order. Callers reach bind through either inflate
 * overload or call it directly, and it throws a NullPointerException naming the first id not
 * found. Only when all seven lookups succeed does it build the binding, so no field is ever null.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykashopItemSearchResultBinding implements ViewBinding {
  /**
   * Private root typed as LinearLayout; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the private root, so writing to either affects the other.
   */
  @NonNull
  public final LinearLayout containerAdapter;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final CircleImageView priceFlagImageView;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvSold;

  /**
   * Private; bind is its only caller and passes the root twice, once as the root and once as
   * containerAdapter.
   */
  private LykashopItemSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerAdapter, @NonNull ImageView ivImage,
      @NonNull CircleImageView priceFlagImageView, @NonNull RatingBar ratingbar,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvRating,
      @NonNull TextView tvSold) {
    this.rootView = rootView;
    this.containerAdapter = containerAdapter;
    this.ivImage = ivImage;
    this.priceFlagImageView = priceFlagImageView;
    this.ratingbar = ratingbar;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRating = tvRating;
    this.tvSold = tvSold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater leaves the root without LayoutParams from XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call so the returned view is the layout root; a true
    // attachToParent then adds it to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.lykashop_item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // containerAdapter comes from a cast of the root before any search, so it can never take the
    // missing-id path; a root that is not a LinearLayout throws ClassCastException instead. id is
    // first assigned at the iv_image step, which precedes every break, so it is always set when
    // the error is built.
    missingId: {
      // The root view itself serves as the container.
      LinearLayout containerAdapter = (LinearLayout) rootView;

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

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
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

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_sold;
      TextView tvSold = ViewBindings.findChildViewById(rootView, id);
      if (tvSold == null) {
        break missingId;
      }

      // The same root object is passed as both the root and containerAdapter.
      return new LykashopItemSearchResultBinding((LinearLayout) rootView, containerAdapter, ivImage,
          priceFlagImageView, ratingbar, tvName, tvPrice, tvRating, tvSold);
    }
    // Translates the failing id into its resource name, for instance a message ending in
    // id/tv_sold if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
