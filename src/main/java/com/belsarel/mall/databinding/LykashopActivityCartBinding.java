/*
 * Binds the cart screen layout: back, delete and to-orders images, plus a TabLayout and a
 * ViewPager for order lists. bind runs five lookups in a fixed order, each followed by a null
 * check that jumps to the shared error path, so the first absent view stops the search. The
 * TabLayout and ViewPager are only handed out here; this class does not connect them to each
 * other.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belsarel.mall.R;

public final class LykashopActivityCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteOrders;

  @NonNull
  public final ImageView ivToOrders;

  @NonNull
  public final TabLayout tlOrders;

  @NonNull
  public final ViewPager vpOrders;

  private LykashopActivityCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeleteOrders, @NonNull ImageView ivToOrders,
      @NonNull TabLayout tlOrders, @NonNull ViewPager vpOrders) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDeleteOrders = ivDeleteOrders;
    this.ivToOrders = ivToOrders;
    this.tlOrders = tlOrders;
    this.vpOrders = vpOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater build the root's LayoutParams from
    // the parent type. With null, as the one-argument inflate passes, the root's layout_
    // attributes are not turned into LayoutParams.
    View root = inflater.inflate(R.layout.lykashop_activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityCartBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if iv_back and iv_delete_orders resolve but iv_to_orders does not, the break
    // happens with id = R.id.iv_to_orders. tl_orders and vp_orders are then never searched, and
    // the exception names iv_to_orders.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_orders;
      ImageView ivDeleteOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteOrders == null) {
        break missingId;
      }

      id = R.id.iv_to_orders;
      ImageView ivToOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivToOrders == null) {
        break missingId;
      }

      id = R.id.tl_orders;
      TabLayout tlOrders = ViewBindings.findChildViewById(rootView, id);
      if (tlOrders == null) {
        break missingId;
      }

      id = R.id.vp_orders;
      ViewPager vpOrders = ViewBindings.findChildViewById(rootView, id);
      if (vpOrders == null) {
        break missingId;
      }

      return new LykashopActivityCartBinding((LinearLayout) rootView, ivBack, ivDeleteOrders,
          ivToOrders, tlOrders, vpOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind or inflate
    // get either a fully populated object or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
