/*
 * Binds the order action item layout, a FrameLayout root with one required RelativeLayout child,
 * so bind is a single check reached from both inflate overloads.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallCustomOrderActionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout cartBadge;

  private LykamallCustomOrderActionItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout cartBadge) {
    this.rootView = rootView;
    this.cartBadge = cartBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallCustomOrderActionItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallCustomOrderActionItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so root is always the layout itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.lykamall_custom_order_action_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallCustomOrderActionItemLayoutBinding bind(@NonNull View rootView) {
    // With only one required view, the exception is thrown inline rather than through a labeled
    // block, and its message names cart_badge as package:id/cart_badge.
    int id = R.id.cart_badge;
    RelativeLayout cartBadge = ViewBindings.findChildViewById(rootView, id);
    if (cartBadge == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // The cast assumes the layout root is a FrameLayout.
    return new LykamallCustomOrderActionItemLayoutBinding((FrameLayout) rootView, cartBadge);
  }
}
