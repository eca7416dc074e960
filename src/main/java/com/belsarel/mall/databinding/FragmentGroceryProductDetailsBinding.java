/*
 * Binds the grocery product-details layout to typed references so callers can reach its views
 * without repeated id lookups. Both inflate methods end in bind, and a caller holding an already
 * inflated root can call bind directly. bind resolves thirteen child views in a fixed order and
 * throws as soon as one is absent. Because of that check, an instance only ever exists with every
 * reference non-null. The instance keeps no other state, and getRoot returns the LinearLayout the
 * fields were found under.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per bound view. Each is set once by the private constructor, which is
 * reached only from bind.
 */
public final class FragmentGroceryProductDetailsBinding implements ViewBinding {
  /**
   * The layout root is kept private and handed out through getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final CircleImageView countryFlagImageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llProductBasicDetails;

  @NonNull
  public final RelativeLayout rlProductDetails;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView tvAddToCart;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRewardpoints;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private FragmentGroceryProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull CircleImageView countryFlagImageView,
      @NonNull ImageView ivClose, @NonNull ImageView ivProductImage,
      @NonNull LinearLayout llDescription, @NonNull LinearLayout llProductBasicDetails,
      @NonNull RelativeLayout rlProductDetails, @NonNull NestedScrollView scrollview,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextView tvAddToCart,
      @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull TextView tvRewardpoints) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.countryFlagImageView = countryFlagImageView;
    this.ivClose = ivClose;
    this.ivProductImage = ivProductImage;
    this.llDescription = llDescription;
    this.llProductBasicDetails = llProductBasicDetails;
    this.rlProductDetails = rlProductDetails;
    this.scrollview = scrollview;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tvAddToCart = tvAddToCart;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvRewardpoints = tvRewardpoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params from a
   * container, and the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static FragmentGroceryProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root receives layout params of the parent's type,
   * and attaching is done separately below. When attachToParent is true, parent must be non-null,
   * because addView is then called on it.
   */
  @NonNull
  public static FragmentGroceryProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself rather than parent,
    // since bind needs the root.
    View root = inflater.inflate(R.layout.fragment_grocery_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn. The labelled block lets any failed lookup jump straight
   * past the constructor call to the error path, with id still holding the id that failed.
   */
  @NonNull
  public static FragmentGroceryProductDetailsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing only the first one
      // reached is reported. For example, if both tv_name and tv_rewardpoints are absent, the
      // break happens with id equal to R.id.tv_name and the message names that view.
      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_product_basic_details;
      LinearLayout llProductBasicDetails = ViewBindings.findChildViewById(rootView, id);
      if (llProductBasicDetails == null) {
        break missingId;
      }

      id = R.id.rl_product_details;
      RelativeLayout rlProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlProductDetails == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_to_cart;
      TextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      // The cast assumes the layout root is a LinearLayout. A root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentGroceryProductDetailsBinding((LinearLayout) rootView, btnContainer,
          countryFlagImageView, ivClose, ivProductImage, llDescription, llProductBasicDetails,
          rlProductDetails, scrollview, shimmerFrameLayout, tvAddToCart, tvDescription, tvName,
          tvRewardpoints);
    }
    // This line is reached only through a break, so id is the one whose lookup returned null.
    // getResourceName turns it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
