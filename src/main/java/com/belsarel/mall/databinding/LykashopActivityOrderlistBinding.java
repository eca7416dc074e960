/*
 * Binds the lykashop_activity_orderlist layout to final fields: a LinearLayout holding a back
 * ImageView, a Material TabLayout and a ViewPager. inflate creates the tree and passes its root to
 * bind, which finds the three children by id and throws, naming the first absent one.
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

public final class LykashopActivityOrderlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tlOrders;

  /**
   * The binding neither links this pager with tlOrders nor gives it an adapter; the caller must do
   * both, for example with TabLayout.setupWithViewPager.
   */
  @NonNull
  public final ViewPager vpOrders;

  private LykashopActivityOrderlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TabLayout tlOrders, @NonNull ViewPager vpOrders) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tlOrders = tlOrders;
    this.vpOrders = vpOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attachment is left to the check below, so
    // the root itself reaches bind.
    View root = inflater.inflate(R.layout.lykashop_activity_orderlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityOrderlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tl_orders;
      TabLayout tlOrders = ViewBindings.findChildViewById(rootView, id);
      if (tlOrders == null) {
        break missingId;
      }

      id = R.id.vp_orders;
      // This is the androidx ViewPager; a view with this id of another pager class would throw
      // ClassCastException on assignment.
      ViewPager vpOrders = ViewBindings.findChildViewById(rootView, id);
      if (vpOrders == null) {
        break missingId;
      }

      return new LykashopActivityOrderlistBinding((LinearLayout) rootView, ivBack, tlOrders,
          vpOrders);
    }
    // Reached only through a break, when id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
