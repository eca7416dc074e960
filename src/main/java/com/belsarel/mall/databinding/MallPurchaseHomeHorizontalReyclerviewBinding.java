/*
 * Binds the horizontal list layout. `inflate` creates it and calls `bind`, which requires three
 * child views: a recycler view, a "more" `LinearLayout` and a title `TextView`. These are stored
 * with the `ConstraintLayout` root, and no field here refers to the root itself. A missing child
 * stops `bind` with a `NullPointerException` that names that child's ID.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class MallPurchaseHomeHorizontalReyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView horizontalItemRecyclerView;

  @NonNull
  public final LinearLayout moreLinearLayout;

  @NonNull
  public final TextView titleTextView;

  private MallPurchaseHomeHorizontalReyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView horizontalItemRecyclerView, @NonNull LinearLayout moreLinearLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.horizontalItemRecyclerView = horizontalItemRecyclerView;
    this.moreLinearLayout = moreLinearLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallPurchaseHomeHorizontalReyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallPurchaseHomeHorizontalReyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so `parent` only shapes the root's layout parameters. Attaching
    // happens afterwards through `addView`, which needs a non-null `parent` when `attachToParent`
    // is true.
    View root = inflater.inflate(R.layout.mall_purchase_home_horizontal_reyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallPurchaseHomeHorizontalReyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null one breaks out with `id` set to that view. So
    // a layout lacking both `moreLinearLayout` and `titleTextView` reports only
    // `moreLinearLayout`.
    missingId: {
      id = R.id.horizontalItemRecyclerView;
      RecyclerView horizontalItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.moreLinearLayout;
      LinearLayout moreLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLinearLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a `ConstraintLayout`. Any other root type throws a
      // `ClassCastException` here, after all three lookups have passed.
      return new MallPurchaseHomeHorizontalReyclerviewBinding((ConstraintLayout) rootView,
          horizontalItemRecyclerView, moreLinearLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
