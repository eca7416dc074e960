/*
 * Gives the product-detail screen typed access to its main container, cart badge frame, cart and
 * more icons, toolbar and badge count text. Both inflate overloads end in bind, which looks up the
 * six ids in order and returns a binding only if all of them exist, so no field is null after
 * construction. The first missing id ends the lookup and is reported in a NullPointerException.
 * The root here is a ConstraintLayout rather than a LinearLayout.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopActivityProductDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerMain;

  @NonNull
  public final FrameLayout flCartBadge;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView tvCartBadgeCount;

  private LykashopActivityProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerMain, @NonNull FrameLayout flCartBadge,
      @NonNull ImageView ivCart, @NonNull ImageView ivMore, @NonNull Toolbar myToolbar,
      @NonNull TextView tvCartBadgeCount) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.flCartBadge = flCartBadge;
    this.ivCart = ivCart;
    this.ivMore = ivMore;
    this.myToolbar = myToolbar;
    this.tvCartBadgeCount = tvCartBadgeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned view is the layout root. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.lykashop_activity_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, skipping
    // the remaining lookups and the constructor.
    missingId: {
      id = R.id.container_main;
      FrameLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.fl_cart_badge;
      FrameLayout flCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (flCartBadge == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.tv_cart_badge_count;
      TextView tvCartBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartBadgeCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // ConstraintLayout or it throws ClassCastException.
      return new LykashopActivityProductDetailBinding((ConstraintLayout) rootView, containerMain,
          flCartBadge, ivCart, ivMore, myToolbar, tvCartBadgeCount);
    }
    // getResourceName turns the numeric id into its resource name, so a missing iv_cart yields a
    // message ending in id/iv_cart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
