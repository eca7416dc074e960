/*
 * Binds the cancel-product screen layout: a cancel button, back image, title text, a RecyclerView
 * of products and a SwipeRefreshLayout. inflate builds the tree and delegates to bind, which runs
 * five ordered lookups against the root and builds the object only when every one succeeds. The
 * first missing view short-circuits the rest and is reported by resource name in a
 * NullPointerException. The class only resolves views; no adapter, listener or refresh handling is
 * set here.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopActivityGoreryCancelProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelOrders;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvCancelProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  private LykashopActivityGoreryCancelProductBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelOrders, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvCancelProducts, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancelOrders = btnCancelOrders;
    this.ivBack = ivBack;
    this.rvCancelProducts = rvCancelProducts;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopActivityGoreryCancelProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityGoreryCancelProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the layout's own root, which is
    // what bind expects. Passing true would return parent instead, and the cast to LinearLayout in
    // bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.lykashop_activity_gorery_cancel_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityGoreryCancelProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel_orders;
      Button btnCancelOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrders == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The RecyclerView and the SwipeRefreshLayout are looked up separately by id. Nothing here
      // requires one to be nested in the other, only that both lie under the root.
      id = R.id.rv_cancel_products;
      RecyclerView rvCancelProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvCancelProducts == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LykashopActivityGoreryCancelProductBinding((LinearLayout) rootView, btnCancelOrders,
          ivBack, rvCancelProducts, swipeRefreshLayout, tvTitle);
    }
    // For example, a layout lacking swipe_refresh_layout yields a message ending in
    // id/swipe_refresh_layout, and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
