/*
 * Gives typed, final references to the five child views of the return-request product list layout.
 * The inflate overloads create the layout and pass its root to bind. bind looks up each child by
 * ID and throws, naming the first one that is absent; otherwise it passes all five to the private
 * constructor. getRoot returns the LinearLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

/**
 * A view binding for the XML layout file lykashop_request_return_productlist_activity.xml.
 */
public final class LykashopRequestReturnProductlistActivityBinding implements ViewBinding {
  /**
   * The root view for this layout, which is a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The ImageView view bound to ivBack.
   */
  public final ImageView ivBack;

  /**
   * The RecyclerView view bound to rvReturnProducts.
   */
  public final RecyclerView rvReturnProducts;

  /**
   * The SwipeRefreshLayout view bound to swipeRefreshLayout.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The TextView view bound to tvNext.
   */
  public final TextView tvNext;

  /**
   * The TextView view bound to tvTitle.
   */
  public final TextView tvTitle;

  /**
   * Private and reached only from bind after all five views were found, so no field is ever null.
   */
  private LykashopRequestReturnProductlistActivityBinding(LinearLayout rootView, ImageView ivBack,
      RecyclerView rvReturnProducts, SwipeRefreshLayout swipeRefreshLayout, TextView tvNext,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvReturnProducts = rvReturnProducts;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not applied and nothing is
   * attached.
   */
  @NonNull
  public static LykashopRequestReturnProductlistActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopRequestReturnProductlistActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root rather than the parent is returned; attaching
    // happens only through the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.lykashop_request_return_productlist_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopRequestReturnProductlistActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks to the throw below with id still set to the absent view's ID. For
    // example, if tv_next is missing, iv_back, rv_return_products and swipe_refresh_layout are
    // found first and the message names tv_next.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_return_products;
      RecyclerView rvReturnProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvReturnProducts == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new LykashopRequestReturnProductlistActivityBinding((LinearLayout) rootView, ivBack,
          rvReturnProducts, swipeRefreshLayout, tvNext, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
