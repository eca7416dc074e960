/*
 * Binds one grocery category list item: a RelativeLayout root with a featured category image, a
 * name text and an indicator view. bind resolves the three children in order and reuses the root
 * for rlItemView, and both inflate overloads end in bind.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallGroceryCatogeryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFeaturedCategory;

  /**
   * Same object as the root, exposed under its own layout ID name.
   */
  @NonNull
  public final RelativeLayout rlItemView;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final View vIndicator;

  private LykamallGroceryCatogeryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFeaturedCategory, @NonNull RelativeLayout rlItemView,
      @NonNull TextView tvCategoryName, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.ivFeaturedCategory = ivFeaturedCategory;
    this.rlItemView = rlItemView;
    this.tvCategoryName = tvCategoryName;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallGroceryCatogeryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallGroceryCatogeryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation and manual addView keep root as the item itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.lykamall_grocery_catogery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallGroceryCatogeryItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup: iv_featured_category, then tv_category_name, then v_indicator.
    // A missing tv_category_name breaks with id set to it, and v_indicator goes unchecked.
    missingId: {
      id = R.id.iv_featured_category;
      ImageView ivFeaturedCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivFeaturedCategory == null) {
        break missingId;
      }

      // Cast from rootView because this ID is on the root and findChildViewById searches only
      // below it; a root of another type throws ClassCastException here.
      RelativeLayout rlItemView = (RelativeLayout) rootView;

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      // Typed as plain View, so any view class carrying this ID satisfies the lookup.
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      return new LykamallGroceryCatogeryItemBinding((RelativeLayout) rootView, ivFeaturedCategory,
          rlItemView, tvCategoryName, vIndicator);
    }
    // Turns the failing ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
