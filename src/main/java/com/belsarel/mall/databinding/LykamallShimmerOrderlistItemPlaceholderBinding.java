/*
 * Binds the lykamall_shimmer_orderlist_item_placeholder layout, exposing its ConstraintLayout
 * root, an ImageView with id container_adapter and a TextView with id tv_order_title. bind checks
 * the two children in that order and throws a NullPointerException naming the first absent one.
 * The inflate overloads build the layout and delegate to bind.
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

public final class LykamallShimmerOrderlistItemPlaceholderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView containerAdapter;

  @NonNull
  public final TextView tvOrderTitle;

  private LykamallShimmerOrderlistItemPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView containerAdapter, @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.containerAdapter = containerAdapter;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallShimmerOrderlistItemPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallShimmerOrderlistItemPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root; the parent only supplies layout params
    // unless the check below attaches the root.
    View root = inflater.inflate(R.layout.lykamall_shimmer_orderlist_item_placeholder, parent, false);
    // An attachToParent of true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallShimmerOrderlistItemPlaceholderBinding bind(@NonNull View rootView) {
    ImageView containerAdapter = ViewBindings.findChildViewById(rootView, R.id.container_adapter);
    if (containerAdapter == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.container_adapter)));
    }

    // Reached only when container_adapter was found, so if both views are absent the exception
    // names container_adapter.
    TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, R.id.tv_order_title);
    if (tvOrderTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_order_title)));
    }

    return new LykamallShimmerOrderlistItemPlaceholderBinding((ConstraintLayout) rootView,
        containerAdapter, tvOrderTitle);
  }
}
