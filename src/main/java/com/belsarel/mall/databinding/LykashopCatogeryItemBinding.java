/*
 * Wraps the category item layout, whose RelativeLayout root carries an image, a name text view and
 * an indicator view. bind looks these three up by id and exposes the root a second time as
 * rlItemView; any missing child ends in a NullPointerException naming its id, so every field is
 * set on a returned holder.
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

public final class LykashopCatogeryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFeaturedCategory;

  @NonNull
  public final RelativeLayout rlItemView;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final View vIndicator;

  private LykashopCatogeryItemBinding(@NonNull RelativeLayout rootView,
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
  public static LykashopCatogeryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopCatogeryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attachment, if asked for, is the explicit
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lykashop_catogery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopCatogeryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups that fail jump past this block with id left at the missing child's id, for example
    // R.id.tv_category_name when only the image is found.
    missingId: {
      id = R.id.iv_featured_category;
      ImageView ivFeaturedCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivFeaturedCategory == null) {
        break missingId;
      }

      // rlItemView is the root itself, cast rather than looked up, so it and getRoot() return the
      // same object and changes through either affect one view.
      RelativeLayout rlItemView = (RelativeLayout) rootView;

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      return new LykashopCatogeryItemBinding((RelativeLayout) rootView, ivFeaturedCategory,
          rlItemView, tvCategoryName, vIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
