/*
 * Binds the grocery shopping-cart layout to typed references, covering the cart item list, the
 * select-all checkbox, the totals summary, the checkout button and an empty-state view. Both
 * inflate methods hand the inflated root to bind. bind looks up ten required children in a fixed
 * order and throws on the first missing one, so every instance holds only non-null views. getRoot
 * returns the RelativeLayout that contains them all.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyState;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds final references set once per inflated tree. To bind another tree, call bind again rather
 * than reusing an instance.
 */
public final class FragmentGroceryShoppingCartBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCheckout;

  @NonNull
  public final AppCompatCheckBox cbCancelAll;

  @NonNull
  public final CircleImageView countryFlagImageView;

  @NonNull
  public final LinearLayout llTotalCountParent;

  @NonNull
  public final RecyclerView rvCartItems;

  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final TextView tvCheckoutCount;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalItems;

  @NonNull
  public final ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState;

  /**
   * Reached only from bind, after each of the ten child views has been found.
   */
  private FragmentGroceryShoppingCartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCheckout, @NonNull AppCompatCheckBox cbCancelAll,
      @NonNull CircleImageView countryFlagImageView, @NonNull LinearLayout llTotalCountParent,
      @NonNull RecyclerView rvCartItems, @NonNull LinearLayout summaryContainer,
      @NonNull TextView tvCheckoutCount, @NonNull TextView tvTotal, @NonNull TextView tvTotalItems,
      @NonNull ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.cbCancelAll = cbCancelAll;
    this.countryFlagImageView = countryFlagImageView;
    this.llTotalCountParent = llTotalCountParent;
    this.rvCartItems = rvCartItems;
    this.summaryContainer = summaryContainer;
    this.tvCheckoutCount = tvCheckoutCount;
    this.tvTotal = tvTotal;
    this.tvTotalItems = tvTotalItems;
    this.vOrdersEmptyState = vOrdersEmptyState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds getRoot to a container and
   * the root gets no parent-derived layout params.
   */
  @NonNull
  public static FragmentGroceryShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentGroceryShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which is what bind expects,
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_grocery_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block turns the first failed lookup into a jump to the error path, with id still
   * naming the view that was not found.
   */
  @NonNull
  public static FragmentGroceryShoppingCartBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked in this order, so only the first absent view is reported. For example, if both
      // rv_cart_items and tv_total are missing, id is left at R.id.rv_cart_items and the message
      // names it.
      id = R.id.btn_checkout;
      LinearLayout btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.cb_cancel_all;
      AppCompatCheckBox cbCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cbCancelAll == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.ll_total_count_parent;
      LinearLayout llTotalCountParent = ViewBindings.findChildViewById(rootView, id);
      if (llTotalCountParent == null) {
        break missingId;
      }

      id = R.id.rv_cart_items;
      RecyclerView rvCartItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCartItems == null) {
        break missingId;
      }

      id = R.id.summary_container;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.tv_checkout_count;
      TextView tvCheckoutCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutCount == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_items;
      TextView tvTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItems == null) {
        break missingId;
      }

      id = R.id.v_orders_empty_state;
      // If the view under this id is not a ShoppingCartAndOrdersPageEmptyState, the assignment
      // throws ClassCastException rather than the missing-view error.
      ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vOrdersEmptyState == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Another root type throws
      // ClassCastException here.
      return new FragmentGroceryShoppingCartBinding((RelativeLayout) rootView, btnCheckout,
          cbCancelAll, countryFlagImageView, llTotalCountParent, rvCartItems, summaryContainer,
          tvCheckoutCount, tvTotal, tvTotalItems, vOrdersEmptyState);
    }
    // Only reachable after a break, so id is the failed lookup. getResourceName gives a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
