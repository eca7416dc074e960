/*
 * Binds the lykamall_shimmer_shipment_details_placeholder layout, exposing its LinearLayout root
 * and one ImageView child with id container_adapter. bind throws a NullPointerException naming
 * container_adapter when that child is absent. The inflate overloads build the layout and delegate
 * to bind.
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

public final class LykamallShimmerShipmentDetailsPlaceholderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView containerAdapter;

  private LykamallShimmerShipmentDetailsPlaceholderBinding(@NonNull LinearLayout rootView,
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
  public static LykamallShimmerShipmentDetailsPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykamallShimmerShipmentDetailsPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; the check below attaches it, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.lykamall_shimmer_shipment_details_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykamallShimmerShipmentDetailsPlaceholderBinding bind(@NonNull View rootView) {
    ImageView containerAdapter = ViewBindings.findChildViewById(rootView, R.id.container_adapter);
    if (containerAdapter == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.container_adapter)));
    }

    return new LykamallShimmerShipmentDetailsPlaceholderBinding((LinearLayout) rootView,
        containerAdapter);
  }
}
