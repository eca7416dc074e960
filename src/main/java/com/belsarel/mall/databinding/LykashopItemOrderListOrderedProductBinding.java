/*
 * Binds the ordered-product list item layout to typed view fields. inflate turns the layout
 * resource into a view tree and passes it to bind. bind looks up each required child by id and
 * either builds the binding or throws, naming the first id it could not find. Callers then read
 * the public view fields and getRoot; no field changes after construction.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopItemOrderListOrderedProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout containerAdapter;

  @NonNull
  public final ImageView ivOrderedProduct;

  /**
   * Private, so instances come only from bind, which has already confirmed that both child views
   * were found.
   */
  private LykashopItemOrderListOrderedProductBinding(@NonNull CardView rootView,
      @NonNull LinearLayout containerAdapter, @NonNull ImageView ivOrderedProduct) {
    this.rootView = rootView;
    this.containerAdapter = containerAdapter;
    this.ivOrderedProduct = ivOrderedProduct;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemOrderListOrderedProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemOrderListOrderedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false stops the
    // inflater from attaching; attaching is left to addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lykashop_item_order_list_ordered_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemOrderListOrderedProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the failed lookup's id and skips the
    // return.
    missingId: {
      id = R.id.container_adapter;
      @Nullable LinearLayout containerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (containerAdapter == null) {
        break missingId;
      }

      id = R.id.iv_ordered_product;
      @Nullable ImageView ivOrderedProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderedProduct == null) {
        break missingId;
      }

      return new LykashopItemOrderListOrderedProductBinding((CardView) rootView, containerAdapter,
          ivOrderedProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
