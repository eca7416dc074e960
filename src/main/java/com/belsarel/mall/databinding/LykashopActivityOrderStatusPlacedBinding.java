/*
 * Binds the lykashop_activity_order_status_placed layout to typed fields: a LinearLayout root, a
 * LinearLayout container, a back ImageView, a RecyclerView, an AppCompat Toolbar and a TextView.
 * The inflate overloads produce the view tree and delegate to bind. bind resolves five children by
 * id in a fixed order and builds the binding only if all are found; otherwise it throws with the
 * name of the first one missing.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopActivityOrderStatusPlacedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelContainer;

  @NonNull
  public final ImageView ivOrderPlacedBack;

  @NonNull
  public final RecyclerView rvCancelProducts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancelOrder;

  /**
   * Reachable only through bind, which checks each of the five children for null and then passes
   * them in field order.
   */
  private LykashopActivityOrderStatusPlacedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelContainer, @NonNull ImageView ivOrderPlacedBack,
      @NonNull RecyclerView rvCancelProducts, @NonNull Toolbar toolbar,
      @NonNull TextView tvCancelOrder) {
    this.rootView = rootView;
    this.cancelContainer = cancelContainer;
    this.ivOrderPlacedBack = ivOrderPlacedBack;
    this.rvCancelProducts = rvCancelProducts;
    this.toolbar = toolbar;
    this.tvCancelOrder = tvCancelOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityOrderStatusPlacedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params, so they
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityOrderStatusPlacedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_activity_order_status_placed, parent, false);
    // A true flag requires a non-null parent because addView is called on it; the root becomes the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityOrderStatusPlacedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break means a lookup failed; reaching its return means all five
    // succeeded.
    missingId: {
      id = R.id.cancel_container;
      LinearLayout cancelContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelContainer == null) {
        break missingId;
      }

      id = R.id.iv_order_placed_back;
      ImageView ivOrderPlacedBack = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderPlacedBack == null) {
        break missingId;
      }

      id = R.id.rv_cancel_products;
      RecyclerView rvCancelProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvCancelProducts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, so binding a view from another layout can
      // fail here even when every id matched.
      return new LykashopActivityOrderStatusPlacedBinding((LinearLayout) rootView, cancelContainer,
          ivOrderPlacedBack, rvCancelProducts, toolbar, tvCancelOrder);
    }
    // If only tv_cancel_order is absent, id still holds that id here and the message ends with
    // id/tv_cancel_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
