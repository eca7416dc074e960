/*
 * Binds the lykamall_activity_purchases_shopping_cart layout: a LinearLayout root holding a
 * FrameLayout container and three image views. Both inflate overloads build the tree and pass its
 * root to bind, which finds the four views by id and builds the instance. The first id it cannot
 * find is named in a NullPointerException, so no instance is created with a null field.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallActivityPurchasesShoppingCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed only as a FrameLayout container. This binding adds nothing to it.
   */
  @NonNull
  public final FrameLayout containerMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteOrders;

  @NonNull
  public final ImageView ivToOrders;

  /**
   * Private; bind is the only caller, and the arguments are kept as given.
   */
  private LykamallActivityPurchasesShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerMain, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeleteOrders, @NonNull ImageView ivToOrders) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.ivBack = ivBack;
    this.ivDeleteOrders = ivDeleteOrders;
    this.ivToOrders = ivToOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallActivityPurchasesShoppingCartBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to derive the root's layout params, never to attach.
   * The root is added with addView when attachToParent is true, so that case needs a non-null
   * parent.
   */
  @NonNull
  public static LykamallActivityPurchasesShoppingCartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykamall_activity_purchases_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root; the four ids are looked up below it, and each found view must
   * match its declared class.
   */
  @NonNull
  public static LykamallActivityPurchasesShoppingCartBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Example: with only iv_to_orders missing, the first three lookups pass and id ends as
    // R.id.iv_to_orders when the block breaks.
    missingId: {
      id = R.id.container_main;
      FrameLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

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

      // Only reached when all four views exist. The cast fails if the root is not a LinearLayout.
      return new LykamallActivityPurchasesShoppingCartBinding((LinearLayout) rootView,
          containerMain, ivBack, ivDeleteOrders, ivToOrders);
    }
    // The failing id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
