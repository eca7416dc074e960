/*
 * Binds a sub-category list item: a ConstraintLayout root with a thumbnail image and a name label.
 * inflate builds the view without attaching, adds it to the parent only when attachToParent is
 * true, and passes it to bind. bind finds iv_thumbnail and then tv_sub_category_name. It either
 * returns the binding or throws a NullPointerException carrying the resource name of the missing
 * id.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopSubCatogeryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * The ConstraintLayout root, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView tvSubCategoryName;

  private LykashopSubCatogeryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivThumbnail, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView tvSubCategoryName) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.linearLayout = linearLayout;
    this.tvSubCategoryName = tvSubCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopSubCatogeryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopSubCatogeryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root layout parameters from that parent
    // without attaching it. That way the addView below does not add the view a second time.
    View root = inflater.inflate(R.layout.lykashop_sub_catogery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopSubCatogeryItemBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // This field is filled from the root by cast, not by lookup, so it has no null check. A root
      // of another type fails here with ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.tv_sub_category_name;
      TextView tvSubCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCategoryName == null) {
        break missingId;
      }

      return new LykashopSubCatogeryItemBinding((ConstraintLayout) rootView, ivThumbnail,
          linearLayout, tvSubCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
