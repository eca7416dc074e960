/*
 * Binds one grocery home aisle item: a LinearLayout root holding a category image, a shimmer
 * container and a category name text. bind checks the three children in order and stops at the
 * first missing one. The root doubles as rlCategoryItemParent, and the inflate overloads only
 * produce the root for bind.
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

public final class LykamallGroceryHomeAisleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCategoryImage;

  /**
   * Holds the same object as the root, despite being a separate field.
   */
  @NonNull
  public final LinearLayout rlCategoryItemParent;

  @NonNull
  public final ShimmerFrameLayout sfContainer;

  @NonNull
  public final TextView tvCategoryName;

  private LykamallGroceryHomeAisleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCategoryImage, @NonNull LinearLayout rlCategoryItemParent,
      @NonNull ShimmerFrameLayout sfContainer, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivCategoryImage = ivCategoryImage;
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
  public static LykamallGroceryHomeAisleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallGroceryHomeAisleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then optionally added, so root is the item layout itself; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.lykamall_grocery_home_aisle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallGroceryHomeAisleItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is iv_category_image, sf_container, tv_category_name, and id always holds the current
    // one. If sf_container is missing, the message names it and tv_category_name is never checked.
    missingId: {
      id = R.id.iv_category_image;
      ImageView ivCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryImage == null) {
        break missingId;
      }

      // Cast from rootView instead of searched for, since this ID is the root's own and
      // findChildViewById looks only at descendants.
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

      return new LykamallGroceryHomeAisleItemBinding((LinearLayout) rootView, ivCategoryImage,
          rlCategoryItemParent, sfContainer, tvCategoryName);
    }
    // Reached only by break; the resource name of the failing ID, as package:id/entry, goes into
    // the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
