/*
 * Binds the cart action item layout, a FrameLayout root holding a badge container and a badge
 * count text, and exposes both as fields. Either inflate overload inflates the layout and sends
 * its root through bind, which looks up both children before building the binding.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallCustomCartActionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCartBadge;

  @NonNull
  public final TextView tvCartBadgeCount;

  private LykamallCustomCartActionItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCartBadge, @NonNull TextView tvCartBadgeCount) {
    this.rootView = rootView;
    this.flCartBadge = flCartBadge;
    this.tvCartBadgeCount = tvCartBadgeCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallCustomCartActionItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallCustomCartActionItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so root stays the layout itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.lykamall_custom_cart_action_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallCustomCartActionItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, the exception names the first missing view;
    // if fl_cart_badge is absent, tv_cart_badge_count is never checked.
    missingId: {
      id = R.id.fl_cart_badge;
      FrameLayout flCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (flCartBadge == null) {
        break missingId;
      }

      id = R.id.tv_cart_badge_count;
      TextView tvCartBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartBadgeCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LykamallCustomCartActionItemLayoutBinding((FrameLayout) rootView, flCartBadge,
          tvCartBadgeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
