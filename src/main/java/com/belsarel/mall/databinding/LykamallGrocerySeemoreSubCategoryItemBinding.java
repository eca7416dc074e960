/*
 * Holds typed references to the views of the lykamall_grocery_seemore_sub_category_item layout: a
 * sub-category image, a ShimmerFrameLayout, a category name text and the LinearLayout root.
 * Inflating hands the root to bind, which looks up the three children in order. bind throws a
 * NullPointerException naming the first absent id, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.mall.R;

public final class LykamallGrocerySeemoreSubCategoryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSubCategory;

  /**
   * The same object as rootView, because bind assigns the root itself here rather than a child
   * found by id.
   */
  @NonNull
  public final LinearLayout rlCategoryItemParent;

  @NonNull
  public final ShimmerFrameLayout sfContainer;

  @NonNull
  public final TextView tvCategoryName;

  private LykamallGrocerySeemoreSubCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSubCategory, @NonNull LinearLayout rlCategoryItemParent,
      @NonNull ShimmerFrameLayout sfContainer, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivSubCategory = ivSubCategory;
    this.rlCategoryItemParent = rlCategoryItemParent;
    this.sfContainer = sfContainer;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallGrocerySeemoreSubCategoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallGrocerySeemoreSubCategoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root; the parent, when given, only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.lykamall_grocery_seemore_sub_category_item, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallGrocerySeemoreSubCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sub_category;
      ImageView ivSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivSubCategory == null) {
        break missingId;
      }

      // This cast runs only after iv_sub_category was found, so a root that is not a LinearLayout
      // fails here, before the later lookups.
      LinearLayout rlCategoryItemParent = (LinearLayout) rootView;

      id = R.id.sf_container;
      ShimmerFrameLayout sfContainer = ViewBindings.findChildViewById(rootView, id);
      if (sfContainer == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new LykamallGrocerySeemoreSubCategoryItemBinding((LinearLayout) rootView, ivSubCategory,
          rlCategoryItemParent, sfContainer, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
