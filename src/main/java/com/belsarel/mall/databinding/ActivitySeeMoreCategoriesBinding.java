/*
 * Gives typed access to a GridView, an ImageView, a RecyclerView and an appcompat Toolbar inside
 * the ConstraintLayout root of activity_see_more_categories. The inflate overloads inflate that
 * layout, attach it to a parent only on request and pass the root to bind. bind checks the four
 * ids in order and builds the holder only if all are present; otherwise it throws a
 * NullPointerException naming the first absent one.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class ActivitySeeMoreCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gvSubCategories;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final Toolbar toolbar2;

  private ActivitySeeMoreCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView gvSubCategories, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvCategories, @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.gvSubCategories = gvSubCategories;
    this.ivClose = ivClose;
    this.rvCategories = rvCategories;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeMoreCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeMoreCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_see_more_categories, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeMoreCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first missing id ends the search, so later ids are not checked; with gv_sub_categories
      // and toolbar2 both absent, only gv_sub_categories is reported.
      id = R.id.gv_sub_categories;
      GridView gvSubCategories = ViewBindings.findChildViewById(rootView, id);
      if (gvSubCategories == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivitySeeMoreCategoriesBinding((ConstraintLayout) rootView, gvSubCategories,
          ivClose, rvCategories, toolbar2);
    }
    // Converts the int id left by the break into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
