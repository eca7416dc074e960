/*
 * Binds the lykamall_shimmer_item_detail_placeholder layout, exposing its LinearLayout root and
 * one child ImageView with id container_adapter. bind checks that child directly and throws a
 * NullPointerException naming the id when it is absent. The inflate overloads only build the
 * layout and delegate to bind.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallShimmerItemDetailPlaceholderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView containerAdapter;

  private LykamallShimmerItemDetailPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView containerAdapter) {
    this.rootView = rootView;
    this.containerAdapter = containerAdapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallShimmerItemDetailPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallShimmerItemDetailPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not the parent; attaching happens below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.lykamall_shimmer_item_detail_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallShimmerItemDetailPlaceholderBinding bind(@NonNull View rootView) {
    ImageView containerAdapter = ViewBindings.findChildViewById(rootView, R.id.container_adapter);
    if (containerAdapter == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.container_adapter)));
    }

    return new LykamallShimmerItemDetailPlaceholderBinding((LinearLayout) rootView, containerAdapter
      );
  }
}
