/*
 * Binds the views of the mall_home_feature_brands_item layout, a LinearLayout root holding a logo
 * image, a card and a shimmer container, to typed fields. Callers either inflate, which creates
 * the view and then binds it, or call bind on a view they already have. The root is stored both as
 * rootView and as featureBrandsPrentLinearLayout, so those two references are one object.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.mall.R;

public final class MallHomeFeatureBrandsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView featureBrandsLogoImageView;

  @NonNull
  public final CardView featureBrandsPrentCardView;

  @NonNull
  public final LinearLayout featureBrandsPrentLinearLayout;

  @NonNull
  public final ShimmerFrameLayout featureBrandsShimmerFrameLayout;

  private MallHomeFeatureBrandsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView featureBrandsLogoImageView,
      @NonNull CardView featureBrandsPrentCardView,
      @NonNull LinearLayout featureBrandsPrentLinearLayout,
      @NonNull ShimmerFrameLayout featureBrandsShimmerFrameLayout) {
    this.rootView = rootView;
    this.featureBrandsLogoImageView = featureBrandsLogoImageView;
    this.featureBrandsPrentCardView = featureBrandsPrentCardView;
    this.featureBrandsPrentLinearLayout = featureBrandsPrentLinearLayout;
    this.featureBrandsShimmerFrameLayout = featureBrandsShimmerFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallHomeFeatureBrandsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent-derived layout params; the caller adds it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallHomeFeatureBrandsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the check below, which calls addView on parent and so needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mall_home_feature_brands_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallHomeFeatureBrandsItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.featureBrandsLogoImageView;
      ImageView featureBrandsLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (featureBrandsLogoImageView == null) {
        break missingId;
      }

      id = R.id.featureBrandsPrentCardView;
      CardView featureBrandsPrentCardView = ViewBindings.findChildViewById(rootView, id);
      if (featureBrandsPrentCardView == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID, so a root that is not a LinearLayout throws
      // ClassCastException once the logo and card lookups have passed.
      LinearLayout featureBrandsPrentLinearLayout = (LinearLayout) rootView;

      id = R.id.featureBrandsShimmerFrameLayout;
      ShimmerFrameLayout featureBrandsShimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (featureBrandsShimmerFrameLayout == null) {
        break missingId;
      }

      return new MallHomeFeatureBrandsItemBinding((LinearLayout) rootView,
          featureBrandsLogoImageView, featureBrandsPrentCardView, featureBrandsPrentLinearLayout,
          featureBrandsShimmerFrameLayout);
    }
    // id is the ID whose lookup failed; e.g. a layout without the shimmer container leaves id at
    // R.id.featureBrandsShimmerFrameLayout, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
