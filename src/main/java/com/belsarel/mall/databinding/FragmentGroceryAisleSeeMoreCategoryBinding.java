/*
 * Binds the grocery aisle see-more layout, exposing its two RecyclerViews, rv_categories and
 * rv_sub_categories, under a ConstraintLayout root. inflate builds the tree and passes it to bind,
 * which requires both lists to be present before calling the private constructor, and throws a
 * NullPointerException naming the first missing id otherwise.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class FragmentGroceryAisleSeeMoreCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvSubCategories;

  private FragmentGroceryAisleSeeMoreCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvSubCategories) {
    this.rootView = rootView;
    this.rvCategories = rvCategories;
    this.rvSubCategories = rvSubCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroceryAisleSeeMoreCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroceryAisleSeeMoreCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent; attaching afterwards needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_grocery_aisle_see_more_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroceryAisleSeeMoreCategoryBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // If rv_categories is missing, id still holds its id and rv_sub_categories is never looked up.
    missingId: {
      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_sub_categories;
      RecyclerView rvSubCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvSubCategories == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentGroceryAisleSeeMoreCategoryBinding((ConstraintLayout) rootView,
          rvCategories, rvSubCategories);
    }
    // For a missing rv_sub_categories the message reads "Missing required view with ID:
    // com.belsarel.mall:id/rv_sub_categories".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
