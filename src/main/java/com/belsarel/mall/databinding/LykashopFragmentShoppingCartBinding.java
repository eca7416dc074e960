/*
 * Binds the shopping cart layout, whose root is a RelativeLayout, to an object holding typed
 * references to the root and ten views beneath it. Both inflate methods finish by calling bind,
 * and bind can also be called directly on an existing tree. bind checks every id in turn and
 * builds the binding only when all ten views are present. Otherwise it throws, naming the first
 * missing id, so each public field of a returned binding is non-null.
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

public final class LykashopFragmentShoppingCartBinding implements ViewBinding {
  /**
   * The same object passed to bind, narrowed to RelativeLayout and returned by getRoot.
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
   * Reached only from bind after every argument was found, so the constructor does no validation
   * of its own.
   */
  private LykashopFragmentShoppingCartBinding(@NonNull RelativeLayout rootView,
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
   * Inflates with no parent and no attachment; the caller must place getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static LykashopFragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; attachment, when requested, is done afterwards with
   * addView, which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static LykashopFragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_fragment_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in a fixed order, so when several are missing the exception names the earliest
   * one in this sequence.
   */
  @NonNull
  public static LykashopFragmentShoppingCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any break skips the return and falls through to the error path, which reads whatever id was
    // last assigned.
    missingId: {
      id = R.id.btn_checkout;
      LinearLayout btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.cb_cancel_all;
      // The declared type is AppCompatCheckBox, so a view with this id of another class fails at
      // this assignment with a ClassCastException.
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
      ShoppingCartAndOrdersPageEmptyState vOrdersEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vOrdersEmptyState == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all ten lookups pass, so a root of another
      // class fails here rather than at the first lookup.
      return new LykashopFragmentShoppingCartBinding((RelativeLayout) rootView, btnCheckout,
          cbCancelAll, countryFlagImageView, llTotalCountParent, rvCartItems, summaryContainer,
          tvCheckoutCount, tvTotal, tvTotalItems, vOrdersEmptyState);
    }
    // Converts the id of the failed lookup into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
