/*
 * Binds the views of the mall_home_featured_category_item layout, a LinearLayout root with a
 * category image and name text, to typed fields. inflate creates the view and hands it to bind,
 * which resolves the two children and returns the instance. featureCategoryParentLinearLayout is
 * the root itself, not a separate child.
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

import com.belsarel.mall.R;

public final class MallHomeFeaturedCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryImageView;

  @NonNull
  public final TextView categoryNameTextView;

  @NonNull
  public final LinearLayout featureCategoryParentLinearLayout;

  private MallHomeFeaturedCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryImageView, @NonNull TextView categoryNameTextView,
      @NonNull LinearLayout featureCategoryParentLinearLayout) {
    this.rootView = rootView;
    this.categoryImageView = categoryImageView;
    this.categoryNameTextView = categoryNameTextView;
    this.featureCategoryParentLinearLayout = featureCategoryParentLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallHomeFeaturedCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallHomeFeaturedCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView separately means parent is only
    // used for layout params unless attachment is requested, and must be non-null in that case.
    View root = inflater.inflate(R.layout.mall_home_featured_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallHomeFeaturedCategoryItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.categoryImageView;
      ImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.categoryNameTextView;
      TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException instead of the
      // missing-ID error when given a view that is not a LinearLayout but does contain both
      // children.
      LinearLayout featureCategoryParentLinearLayout = (LinearLayout) rootView;

      return new MallHomeFeaturedCategoryItemBinding((LinearLayout) rootView, categoryImageView,
          categoryNameTextView, featureCategoryParentLinearLayout);
    }
    // Only reached by a break: id is R.id.categoryImageView if the image is missing, otherwise
    // R.id.categoryNameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
