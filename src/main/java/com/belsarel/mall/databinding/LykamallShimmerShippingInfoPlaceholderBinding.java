/*
 * Wraps the shimmer shipping-info placeholder layout. inflate turns the layout resource into a
 * view tree and hands the root to bind. bind looks up the one required child and returns an object
 * holding both the root and that child. A missing child makes bind throw instead of returning a
 * partial object.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallShimmerShippingInfoPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmailParent;

  private LykamallShimmerShippingInfoPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmailParent) {
    this.rootView = rootView;
    this.llEmailParent = llEmailParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallShimmerShippingInfoPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallShimmerShippingInfoPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToRoot false even when attaching, so the parent only supplies
    // layout params and the root is added explicitly below. Passing true here would make inflate
    // return the parent rather than the layout's own root.
    View root = inflater.inflate(R.layout.lykamall_shimmer_shipping_info_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallShimmerShippingInfoPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_email_parent;
      LinearLayout llEmailParent = ViewBindings.findChildViewById(rootView, id);
      if (llEmailParent == null) {
        break missingId;
      }

      return new LykamallShimmerShippingInfoPlaceholderBinding((LinearLayout) rootView,
          llEmailParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
