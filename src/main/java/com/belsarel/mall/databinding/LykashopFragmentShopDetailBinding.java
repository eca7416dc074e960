/*
 * Binds the product detail layout, whose root is a LinearLayout, to an object holding typed
 * references to the root and thirty-four views found beneath it. A binding is obtained either by
 * inflating the layout through one of the two inflate methods, which both finish by calling bind,
 * or by calling bind on an existing view tree. bind looks up every view by id and only then calls
 * the private constructor, so an instance exists only when every lookup succeeded. All public
 * fields are therefore non-null and final for the life of the binding. A missing view stops
 * binding with an exception naming the first absent id, so no partly filled object is returned.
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
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyState;
import com.belsarel.mall.ui.details.ProductReviewViewPager;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykashopFragmentShopDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view object that was passed to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final CircleImageView countryFlagImageView;

  @NonNull
  public final ImageView ivSeeMore;

  @NonNull
  public final LinearLayout llAvarageRating;

  @NonNull
  public final LinearLayout llCommentsGroup;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llDiscountCon;

  @NonNull
  public final LinearLayout llProductBasicDetails;

  @NonNull
  public final LinearLayout llVariation;

  @NonNull
  public final LinearLayout llVariationParent;

  @NonNull
  public final ShoppingCartAndOrdersPageEmptyState productDetailsEmptyStateView;

  @NonNull
  public final LinearLayout productDetailsLinearLayout;

  @NonNull
  public final NestedScrollView productDetailsNestedScrollView;

  @NonNull
  public final RelativeLayout productDetailsRelativelayout;

  @NonNull
  public final ScaleRatingBar rbRating;

  @NonNull
  public final TextView reviewCountHeaderTextView;

  @NonNull
  public final View reviewCountTopLineView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView tvAddToCart;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvCheckoutItem;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvImageIndicator;

  @NonNull
  public final TextView tvItemSold;

  @NonNull
  public final TextView tvItemsLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercentDiscount;

  @NonNull
  public final TextView tvRewardpoints;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvSrp;

  @NonNull
  public final TextView tvStartAtLabel;

  @NonNull
  public final View vRatingDivider;

  @NonNull
  public final ProductReviewViewPager vpCustomerReview;

  @NonNull
  public final ViewPager vpImages;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null; the constructor itself performs no checks and just stores each reference.
   */
  private LykashopFragmentShopDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull CircleImageView countryFlagImageView,
      @NonNull ImageView ivSeeMore, @NonNull LinearLayout llAvarageRating,
      @NonNull LinearLayout llCommentsGroup, @NonNull LinearLayout llDescription,
      @NonNull LinearLayout llDiscountCon, @NonNull LinearLayout llProductBasicDetails,
      @NonNull LinearLayout llVariation, @NonNull LinearLayout llVariationParent,
      @NonNull ShoppingCartAndOrdersPageEmptyState productDetailsEmptyStateView,
      @NonNull LinearLayout productDetailsLinearLayout,
      @NonNull NestedScrollView productDetailsNestedScrollView,
      @NonNull RelativeLayout productDetailsRelativelayout, @NonNull ScaleRatingBar rbRating,
      @NonNull TextView reviewCountHeaderTextView, @NonNull View reviewCountTopLineView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextView tvAddToCart,
      @NonNull TextView tvAverage, @NonNull TextView tvCheckoutItem, @NonNull TextView tvDescription,
      @NonNull TextView tvImageIndicator, @NonNull TextView tvItemSold,
      @NonNull TextView tvItemsLeft, @NonNull TextView tvName, @NonNull TextView tvPercentDiscount,
      @NonNull TextView tvRewardpoints, @NonNull TextView tvSeeMore, @NonNull TextView tvSrp,
      @NonNull TextView tvStartAtLabel, @NonNull View vRatingDivider,
      @NonNull ProductReviewViewPager vpCustomerReview, @NonNull ViewPager vpImages) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.countryFlagImageView = countryFlagImageView;
    this.ivSeeMore = ivSeeMore;
    this.llAvarageRating = llAvarageRating;
    this.llCommentsGroup = llCommentsGroup;
    this.llDescription = llDescription;
    this.llDiscountCon = llDiscountCon;
    this.llProductBasicDetails = llProductBasicDetails;
    this.llVariation = llVariation;
    this.llVariationParent = llVariationParent;
    this.productDetailsEmptyStateView = productDetailsEmptyStateView;
    this.productDetailsLinearLayout = productDetailsLinearLayout;
    this.productDetailsNestedScrollView = productDetailsNestedScrollView;
    this.productDetailsRelativelayout = productDetailsRelativelayout;
    this.rbRating = rbRating;
    this.reviewCountHeaderTextView = reviewCountHeaderTextView;
    this.reviewCountTopLineView = reviewCountTopLineView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tvAddToCart = tvAddToCart;
    this.tvAverage = tvAverage;
    this.tvCheckoutItem = tvCheckoutItem;
    this.tvDescription = tvDescription;
    this.tvImageIndicator = tvImageIndicator;
    this.tvItemSold = tvItemSold;
    this.tvItemsLeft = tvItemsLeft;
    this.tvName = tvName;
    this.tvPercentDiscount = tvPercentDiscount;
    this.tvRewardpoints = tvRewardpoints;
    this.tvSeeMore = tvSeeMore;
    this.tvSrp = tvSrp;
    this.tvStartAtLabel = tvStartAtLabel;
    this.vRatingDivider = vRatingDivider;
    this.vpCustomerReview = vpCustomerReview;
    this.vpImages = vpImages;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a parent and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LykashopFragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used during inflation only to supply layout params and is never attached at that
   * point; the root is added by hand afterwards when attachToParent is true. Passing true requires
   * a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static LykashopFragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_fragment_shop_detail, parent, false);
    // Attaching happens before bind, so if bind then throws, the root has already been added to
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views below rootView in a fixed order and stops at the first absent one, so when
   * several views are missing only the earliest in this sequence is reported. For example, if
   * btn_container is found but countryFlagImageView is not, id still holds
   * R.id.countryFlagImageView when the block is left, and that name appears in the exception.
   */
  @NonNull
  public static LykashopFragmentShopDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Every break jumps past the return to the error path after the block, so reaching the
    // constructor call proves every lookup returned non-null.
    missingId: {
      id = R.id.btn_container;
      // findChildViewById returns a generic type, so a view that exists under this id but has a
      // different class fails at this assignment with a ClassCastException, not with the
      // missing-view message.
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.iv_see_more;
      ImageView ivSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeMore == null) {
        break missingId;
      }

      id = R.id.ll_avarage_rating;
      LinearLayout llAvarageRating = ViewBindings.findChildViewById(rootView, id);
      if (llAvarageRating == null) {
        break missingId;
      }

      id = R.id.ll_comments_group;
      LinearLayout llCommentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCommentsGroup == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_discount_con;
      LinearLayout llDiscountCon = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountCon == null) {
        break missingId;
      }

      id = R.id.ll_product_basic_details;
      LinearLayout llProductBasicDetails = ViewBindings.findChildViewById(rootView, id);
      if (llProductBasicDetails == null) {
        break missingId;
      }

      id = R.id.ll_variation;
      LinearLayout llVariation = ViewBindings.findChildViewById(rootView, id);
      if (llVariation == null) {
        break missingId;
      }

      id = R.id.ll_variation_parent;
      LinearLayout llVariationParent = ViewBindings.findChildViewById(rootView, id);
      if (llVariationParent == null) {
        break missingId;
      }

      // The custom empty-state view is found the same way as the platform views; its type only
      // matters at the assignment.
      id = R.id.productDetailsEmptyStateView;
      ShoppingCartAndOrdersPageEmptyState productDetailsEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsEmptyStateView == null) {
        break missingId;
      }

      id = R.id.productDetailsLinearLayout;
      LinearLayout productDetailsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsLinearLayout == null) {
        break missingId;
      }

      id = R.id.productDetailsNestedScrollView;
      NestedScrollView productDetailsNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsNestedScrollView == null) {
        break missingId;
      }

      id = R.id.productDetailsRelativelayout;
      RelativeLayout productDetailsRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsRelativelayout == null) {
        break missingId;
      }

      id = R.id.rb_rating;
      ScaleRatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.reviewCountHeaderTextView;
      TextView reviewCountHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountHeaderTextView == null) {
        break missingId;
      }

      id = R.id.reviewCountTopLineView;
      View reviewCountTopLineView = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountTopLineView == null) {
        break missingId;
      }

      // The shimmer container is required like every other view here, so a layout variant without
      // it cannot be bound.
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

      id = R.id.tv_average;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_checkout_item;
      TextView tvCheckoutItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutItem == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_image_indicator;
      TextView tvImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvImageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_item_sold;
      TextView tvItemSold = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSold == null) {
        break missingId;
      }

      id = R.id.tv_items_left;
      TextView tvItemsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_percent_discount;
      TextView tvPercentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentDiscount == null) {
        break missingId;
      }

      id = R.id.tv_rewardpoints;
      TextView tvRewardpoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardpoints == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_srp;
      TextView tvSrp = ViewBindings.findChildViewById(rootView, id);
      if (tvSrp == null) {
        break missingId;
      }

      id = R.id.tv_start_at_label;
      TextView tvStartAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAtLabel == null) {
        break missingId;
      }

      id = R.id.v_rating_divider;
      View vRatingDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRatingDivider == null) {
        break missingId;
      }

      id = R.id.vp_customer_review;
      ProductReviewViewPager vpCustomerReview = ViewBindings.findChildViewById(rootView, id);
      if (vpCustomerReview == null) {
        break missingId;
      }

      // As the last lookup, a missing vp_images is reported only when every earlier view was
      // present.
      id = R.id.vp_images;
      ViewPager vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // The root is cast only after all child lookups succeed, so a root that is not a
      // LinearLayout fails here with a ClassCastException even when every child exists.
      return new LykashopFragmentShopDetailBinding((LinearLayout) rootView, btnContainer,
          countryFlagImageView, ivSeeMore, llAvarageRating, llCommentsGroup, llDescription,
          llDiscountCon, llProductBasicDetails, llVariation, llVariationParent,
          productDetailsEmptyStateView, productDetailsLinearLayout, productDetailsNestedScrollView,
          productDetailsRelativelayout, rbRating, reviewCountHeaderTextView, reviewCountTopLineView,
          shimmerFrameLayout, tvAddToCart, tvAverage, tvCheckoutItem, tvDescription,
          tvImageIndicator, tvItemSold, tvItemsLeft, tvName, tvPercentDiscount, tvRewardpoints,
          tvSeeMore, tvSrp, tvStartAtLabel, vRatingDivider, vpCustomerReview, vpImages);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // in the form package:id/entry, which reads better in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views
    // and need no null checks on its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
